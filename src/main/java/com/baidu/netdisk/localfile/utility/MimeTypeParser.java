/*
 * Builds a MimeTypeRegistry from XML by walking pull-parser events and storing the extension and
 * mimetype attributes of each start tag named "type". parseStream creates a parser over an
 * InputStream, while parseResource adopts an Android XmlResourceParser. Both store their parser in
 * the field that parseMimeTypes reads, so one of them must run first.
 */
package com.baidu.netdisk.localfile.utility;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MimeTypeParser {

    public static final String TAG_MIME_TYPES = "MimeTypes";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_EXTENSION = "extension";
    public static final String ATTR_MIMETYPE = "mimetype";

    public MimeTypeRegistry mMimeTypes;
    public XmlPullParser parser;

    public MimeTypeRegistry parseStream(InputStream mime_types) throws XmlPullParserException, IOException {
        this.parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new InputStreamReader(mime_types));
        return parseMimeTypes();
    }

    public MimeTypeRegistry parseResource(XmlResourceParser parser) throws XmlPullParserException, IOException {
        this.parser = parser;
        return parseMimeTypes();
    }

    public MimeTypeRegistry parseMimeTypes() throws XmlPullParserException, IOException {
        // Each parse starts a fresh registry, so entries from an earlier call are not merged in.
        mMimeTypes = new MimeTypeRegistry();
        // The walk begins at the parser's current event and stops at END_DOCUMENT; the tag name is
        // only compared on START_TAG, where it is non-null.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String tagname = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (tagname.equals(ATTR_TYPE)) {
                    readTypeEntry();
                }
            }
        }

        return mMimeTypes;
    }

    private void readTypeEntry() {
        String extension = parser.getAttributeValue(null, ATTR_EXTENSION);
        String mimetype = parser.getAttributeValue(null, ATTR_MIMETYPE);
        mMimeTypes.put(extension, mimetype);
    }
}
