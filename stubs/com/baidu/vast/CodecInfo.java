// Stand-in for the vast video player SDK's codec ranking com.baidu.vast.CodecInfo (no registry
// serves it): ranks a platform codec for a mime type; software codecs rank below 600, which the
// callers refuse, and hardware codecs above it.
package com.baidu.vast;

import android.media.MediaCodecInfo;
import android.util.Log;

import java.util.Locale;

public class CodecInfo {
    private static final String TAG = "CodecInfo";
    public static final int RANK_SOFTWARE = 200;
    public static final int RANK_ACCEPTABLE = 600;
    public static final int RANK_HARDWARE = 800;

    public MediaCodecInfo mCodecInfo;
    public int mRank;
    public String mMimeType;

    public static CodecInfo setupCandidate(MediaCodecInfo codecInfo, String mimeType) {
        if (codecInfo == null) {
            return null;
        }
        String name = codecInfo.getName();
        if (name == null) {
            return null;
        }
        String lower = name.toLowerCase(Locale.US);
        CodecInfo candidate = new CodecInfo();
        candidate.mCodecInfo = codecInfo;
        candidate.mMimeType = mimeType;
        if (lower.startsWith("omx.google.") || lower.startsWith("c2.android.") || lower.contains(".sw.")) {
            candidate.mRank = RANK_SOFTWARE;
        } else if (lower.startsWith("omx.") || lower.startsWith("c2.")) {
            candidate.mRank = RANK_HARDWARE;
        } else {
            candidate.mRank = RANK_ACCEPTABLE;
        }
        return candidate;
    }

    public void dumpProfileLevels(String mimeType) {
        try {
            MediaCodecInfo.CodecCapabilities caps = mCodecInfo.getCapabilitiesForType(mimeType);
            for (MediaCodecInfo.CodecProfileLevel level : caps.profileLevels) {
                Log.i(TAG, String.format(Locale.US, "%s profile=%d level=%d", mCodecInfo.getName(), level.profile,
                        level.level));
            }
        } catch (RuntimeException e) {
            Log.i(TAG, "no profile levels for " + mimeType);
        }
    }
}
