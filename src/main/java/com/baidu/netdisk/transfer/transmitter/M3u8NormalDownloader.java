/*
 * Downloads an M3U8 video whose blocks each hold pieces, saving each piece as its own numbered .ts
 * file and appending the block md5 and the piece entries to a playlist file. calculateVideoSize
 * sums piece offsets and times into each block and stores the total size in the task row. Resume
 * works through two sets of counters. loadRecord fills the *Record fields from the config store,
 * and the download loops skip that many blocks, files and pieces; as each piece finishes, the live
 * *BreakPoint fields are saved back under the same keys. Once the first resumed piece completes,
 * the in-memory record is cleared, so later files start from zero.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.m3u82.M3u8Config;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Block;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Piece;
import com.baidu.netdisk.transfer.transmitter.constant.ErrorMessages;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class M3u8NormalDownloader extends AbstractRangeDownloader {
    // Titan 运行时拦截器
    public static Interceptable $ic;

    public static final String TAG = "M3u8NormalDownloader";

    public transient FieldHolder $fh;

    /**
     * Live progress written by saveRecord: blocks passed, the 1-based index of the last finished
     * file in the current block, pieces finished in the current file, and the output file length
     * after the last piece.
     */
    public int mBlockBreakPoint = 0;
    public int mFileBreakPoint = 0;
    public int mPieceBreakPoint = 0;
    public long mOffsetBreakPoint = 0;

    /**
     * Progress loaded by loadRecord, used only to skip finished work and to pick the resume
     * offset; clearRecord zeroes these, which makes hasBlockRecord false.
     */
    public int mBlockRecord = 0;
    public int mFileRecord = 0;
    public int mPieceRecord = 0;
    public long mOffsetRecord = 0;

    public M3u8NormalDownloader(final int task_id, final DownloadTask downloadState, final ContentResolver contentResolver, final Uri taskUri, final String proxy_url) {
        super(task_id, downloadState, contentResolver, taskUri, proxy_url);
    }

    @Override
    public long calculateVideoSize() throws Retry {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.longValue;
            }
        }
        // Each block's size is the sum of its pieces' startOffset and its count the sum of their
        // time; both are reset first so a repeated call does not add to old totals.
        long size = 0;
        for (M3u8Block block : downloadState.m3u8Blocks) {
            block.blockSize = 0;
            block.blockCount = 0;
            for (M3u8Piece piece : block.items) {
                block.blockSize += piece.startOffset;
                block.blockCount += piece.time;
            }

            size += block.blockSize;
            DebugLog.i(TAG, "block video index: " + block.index + " time: " + block.blockCount);
        }

        DebugLog.i(TAG, "smooth video size: " + size);
        // A playlist with no pieces or all-zero offsets gives size 0, which is raised as a
        // retryable error instead of being stored.
        if (size == 0) {
            throw new Retry(-20010, "smooth size 0");
        }

        ContentValues values = new ContentValues(1);
        values.put("size", size);
        // The processing list is notified only when the update matched the task row.
        if (contentResolver.update(taskUri, values, "_id=?", new String[] {String.valueOf(downloadTaskId)}) > 0) {
            contentResolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI, null, false);
        }

        return size;
    }

    @Override
    public void downloadBlockVideo(File file) throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048582, this, file) != null) {
            return;
        }

        // With no blocks the playlist file is not opened at all.
        if (downloadState.m3u8Blocks.size() == 0) {
            DebugLog.d(TAG, " BR DBG mBlocks.size() == 0");
            return;
        }

        BufferedWriter m3u8Stream = null;
        try {
            // The playlist is opened in append mode, so a resumed run adds lines after those
            // written before the interruption.
            m3u8Stream = new BufferedWriter(new FileWriter(file, true));
            int blockIndex = 0;
            for (M3u8Block block : downloadState.m3u8Blocks) {
                DebugLog.d(TAG, " BR DBG doDownBlockVideo mBlockRecord:" + mBlockRecord + "  mBlockBreakPoint:"
                        + mBlockBreakPoint + "   blockIndex:" + blockIndex);
                // Blocks before the recorded one are skipped, but mBlockBreakPoint still advances
                // so a later save keeps them counted; mBlockRecord 2 skips blocks 0 and 1 and
                // leaves mBlockBreakPoint at 2.
                if (mBlockRecord > blockIndex) {
                    blockIndex++;
                    mBlockBreakPoint = blockIndex;
                    continue;
                }
                mFileBreakPoint = 0;

                // 如果没有保存进度，blockBreakpoint一定是从0开始
                if (!hasBlockRecord()) {
                    // The md5 header line is written only when no record is loaded, so a resumed
                    // block does not get a second header line.
                    m3u8Stream.write(block.md5);
                    m3u8Stream.write("\n");
                    m3u8Stream.flush();
                    DebugLog.d(TAG, block.md5);

                }

                // index is 1-based and names both the .ts file and the file break point; pieces
                // only ever holds the current piece, so each piece becomes one file.
                int index = 0;
                ArrayList<M3u8Piece> pieces = new ArrayList<M3u8Piece>();
                for (M3u8Piece piece : block.items) {
                    index++;
                    // Files up to mFileRecord are skipped by counting mFileBreakPoint up to it;
                    // with mFileRecord 3 the first three pieces are passed and the fourth is
                    // downloaded.
                    if (mFileRecord > mFileBreakPoint) {
                        mFileBreakPoint++;
                        pieces.clear();
                        continue;
                    }

                    pieces.add(piece);
                    // The name is getNameWithoutExtension of the block's local path followed by
                    // _<index>.ts, so the fifth piece ends in _5.ts.
                    String filePath = FileUtils2.getNameWithoutExtension(block.localPath) + "_" + index + ".ts";
                    // A true result means the recorded piece count already covers this file, so
                    // its playlist lines are not written again.
                    if (downloadPieces(pieces, filePath)) {
                        mFileBreakPoint = index;
                        pieces.clear();
                        continue;
                    }

                    // Each downloaded piece adds two playlist lines: the piece's fileName, then
                    // the local .ts path.
                    m3u8Stream.write(piece.fileName);
                    m3u8Stream.write("\n");
                    m3u8Stream.write(filePath);
                    m3u8Stream.write("\n");
                    m3u8Stream.flush();
                    DebugLog.d(TAG, "#EXTINF: " + filePath);
                    mFileBreakPoint = index;
                    pieces.clear();
                }

                blockIndex++;
                mBlockBreakPoint = blockIndex;
            }
        } finally {
            if (m3u8Stream != null)
                m3u8Stream.close();
        }

        DebugLog.d(TAG, "download BlockVideo done");
    }

    @Override
    public void loadRecord(M3u8Config config) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, config) != null) {
            return;
        }

        // Absent keys load as 0, so a task with no stored progress gives hasBlockRecord false.
        mBlockRecord = config.getIntWithDefault("m3u8file_block_point", 0);
        mFileRecord = config.getIntWithDefault("m3u8file_file_point", 0);
        mPieceRecord = config.getIntWithDefault("m3u8file_piece_point", 0);
        mOffsetRecord = config.getLong("m3u8file_offset_point", 0);
        // The saved byte count goes straight into the shared download state.
        downloadState.mOffsetSize = config.getLong("m3u8file_download_file_size", 0);

        DebugLog.d(TAG, " BR DBG init mBlockRecord: " + mBlockRecord + " mFileRecord: " + mFileRecord + " mPieceRecord: " + mPieceRecord +
                " mOffsetRecord: " + mOffsetRecord + " mDownloadFileSize: " + downloadState.mOffsetSize);

    }

    @Override
    public void saveRecord(M3u8Config config) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048580, this, config) != null) {
            return;
        }

        // The live break points go under the keys loadRecord reads, and commit persists them
        // together with the downloaded size.
        config.putInt("m3u8file_block_point", mBlockBreakPoint);
        config.putInt("m3u8file_file_point", mFileBreakPoint);
        config.putInt("m3u8file_piece_point", mPieceBreakPoint);
        config.putLong("m3u8file_offset_point", mOffsetBreakPoint);
        config.putLong("m3u8file_download_file_size", downloadState.mOffsetSize);
        config.commit();

        DebugLog.d(TAG, " BR DBG save mBlockRecord: " + mBlockBreakPoint + " mFileRecord: " + mFileBreakPoint + " mPieceRecord: " + mPieceBreakPoint +
                " mOffseRecord: " + mOffsetBreakPoint + " mDownloadFileSize: " + downloadState.mOffsetSize);
    }

    @Override
    public void deleteRecord(M3u8Config config) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048581, this, config) != null) {
            return;
        }

        // Removes every progress key so the next loadRecord yields zeros; the in-memory fields are
        // left as they are.
        config.remove("m3u8file_block_point");
        config.remove("m3u8file_file_point");
        config.remove("m3u8file_piece_point");
        config.remove("m3u8file_offset_point");
        config.remove("m3u8file_download_file_size");
        config.commit();

        DebugLog.d(TAG, " BR DBG remove mBlockRecord");
    }

    @Override
    public boolean hasBlockRecord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }

        // True while any loaded counter or offset is non-zero.
        return !(mBlockRecord == 0 && mFileRecord == 0 && mPieceRecord == 0 && mOffsetRecord == 0);
    }

    @Override
    public String describeRecord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        return "mBlockRecord:" + mBlockRecord + "  mBlockBreakPoint:" + mBlockBreakPoint;
    }

    // 按分片下载到 filePath，返回 true 表示记录中的分片已全部下载
    private boolean downloadPieces(ArrayList<M3u8Piece> pieces, String filePath)
            throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65538, this, pieces, filePath);
            if (result != null) {
                return result.booleanValue;
            }
        }

        DebugLog.d(TAG, " BR DBG downVideoByPieces filePath:" + filePath + " pieces:" + pieces);
        // An empty list downloads nothing and reports the file as not finished.
        if (pieces == null || pieces.size() == 0)
            return false;

        // Piece and offset break points are per file, so they restart at 0 before each file.
        mPieceBreakPoint = 0;
        mOffsetBreakPoint = 0;

        int size = pieces.size();
        // The caller passes a single piece, so an mPieceRecord of 1 or more means this file was
        // finished before the interruption.
        if (mPieceRecord >= size) {
            // 如果都下完了，清除记录并返回
            if (hasBlockRecord()) {
                clearRecord();
            }
            return true;
        }

        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        RandomAccessFile file = null;

        try {
            int index = 0;
            downloadState.prepareRequest();
            // The output file is opened once for the list and positioned at the recorded offset
            // when resuming.
            file = openOutputFile(filePath);
            for (M3u8Piece piece : pieces) {
                index++;
                // Recorded pieces are skipped the same way files are, by counting mPieceBreakPoint
                // up to mPieceRecord.
                if (mPieceRecord > mPieceBreakPoint) {
                    mPieceBreakPoint++;
                    continue;
                }

                DebugLog.d(TAG, "download url: " + piece.url);

                connection = downloadState.openConnection4(piece.url, false);
                downloadState.handleExceptionalVideoResponseCode(connection, piece.url);
                downloadState.checkPcsServerTag(connection);

                inputStream = downloadState.openInputStream(connection);
                downloadState.transferVideoData(file, inputStream, false);

                // The break point is the file length after the transfer, which becomes the seek
                // position on the next resume.
                mOffsetBreakPoint = file.length();
                mPieceBreakPoint = index;

                DebugLog.d(TAG, "download mBlockBreakPoint: " + mBlockBreakPoint + " mFileBreakPoint: " + mFileBreakPoint + " mPieceBreakPoint: "
                        + mPieceBreakPoint + " mOffsetBreakPoint: " + mOffsetBreakPoint);
                // 下完一个分片就存一个进度
                if (hasBlockRecord()) {
                    // Clearing the loaded record after a finished piece makes later files start at
                    // offset 0 and lets the following blocks write their md5 lines again.
                    clearRecord();
                }

                // Progress is persisted after every piece, and the smooth-video retry counter is
                // reset because data got through.
                saveRecord(downloadState.configStore);
                downloadState.mSmoothRetryTimes = 0;
            }
        } finally {
            // The file is closed before the stream and the connection; a close failure becomes the
            // retryable error -20013.
            try {
                if (file != null) {
                    file.close();
                }
                if (inputStream != null)
                    inputStream.close();
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                DebugLog.e(TAG, e.getLocalizedMessage(), e);
                throw new Retry(-20013, "IOException " + e.getMessage());
            }
        }

        // false means this call did the download, so the caller writes the playlist lines.
        return false;
    }

    private RandomAccessFile openOutputFile(String filename) throws Retry {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, this, filename);
            if (result != null) {
                return (RandomAccessFile) result.objValue;
            }
        }

        RandomAccessFile file = null;
        File targetFile = new File(filename);
        try {
            // A new file gets its parent directories created and is written from offset 0.
            if (!targetFile.exists()) {
                File parent = new File(FileUtils2.getParentDirectory(filename));
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                file = new RandomAccessFile(filename, "rw");
                file.seek(0);
            } else {
                // 断点的offset是0，就直接删除
                if (mOffsetRecord == 0) {
                    targetFile.delete();
                }

                // With a non-zero record the existing file is reopened and writing resumes at
                // mOffsetRecord; after the delete, the recreated empty file is written from 0.
                file = new RandomAccessFile(filename, "rw");
                file.seek(mOffsetRecord);
            }
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(1001, ErrorMessages.getMessage(1001) + e.getMessage());
        } catch (IOException e) {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e1) {
                    DebugLog.w(TAG, "file.seek异常", e1);
                }
            }
            DebugLog.e(TAG, e.getMessage(), e);
            throw new Retry(1001, ErrorMessages.getMessage(1001) + e.getMessage());
        }


        return file;
    }

    /**
     * Only the in-memory loaded record is zeroed; the stored keys stay until the next saveRecord
     * overwrites them.
     */
    private void clearRecord() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65537, this) != null) {
            return;
        }

        mBlockRecord = 0;
        mFileRecord = 0;
        mPieceRecord = 0;
        mOffsetRecord = 0;
        DebugLog.d(TAG, " clear record");
    }
}
