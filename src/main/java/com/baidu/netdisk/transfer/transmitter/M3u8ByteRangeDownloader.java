/*
 * Downloads an M3U8 video whose blocks and pieces are listed on the shared DownloadTask, resuming
 * across runs. calculateVideoSize totals the block sizes and stores the result on the task row.
 * downloadBlockVideo then walks the blocks in order, fetches each piece that has no length yet
 * into its block's local file, and appends a text record of the pieces to the given file. Progress
 * lives in two counters: blockBreakPoint counts blocks handled this run, and blockRecord holds the
 * value restored by loadRecord. saveRecord persists blockBreakPoint under the key loadRecord reads
 * back, so a saved position becomes the next run's record.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Block;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Piece;
import com.baidu.netdisk.transfer.transmitter.m3u82.M3u8Config;
import com.baidu.netdisk.transfer.transmitter.constant.ErrorMessages;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.PathUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Iterator;

public class M3u8ByteRangeDownloader
  extends AbstractRangeDownloader
{
  public static final String TAG = "M3u8ByterangeDownloader";
  /**
   * Index of the block being processed, advanced once per block in downloadBlockVideo and
   * persisted by saveRecord.
   */
  public int blockBreakPoint;
  /**
   * Block position restored from the config store; zero means no record, and it is set to zero
   * once a piece finishes or is found complete.
   */
  public int blockRecord;
  /**
   * Range value set by downloadPiece for a partly written file, or null for a whole-file request;
   * applyRange reads it.
   */
  public String rangeHeader;
  
  public M3u8ByteRangeDownloader(int downloadTaskId, DownloadTask downloadState, ContentResolver contentResolver, Uri taskUri, String sortOrder)
  {
    super(downloadTaskId, downloadState, contentResolver, taskUri, sortOrder);
  }
  
  @Override
  public long calculateVideoSize()
    throws Retry
  {
    Iterator localIterator = this.downloadState.m3u8Blocks.iterator();
    long videoSize = 0L;
    while (localIterator.hasNext())
    {
      M3u8Block block = (M3u8Block)localIterator.next();
      // Totals are reset first so a repeated call does not add to earlier sums.
      block.blockSize = 0L;
      block.blockCount = 0;
      Iterator localIterator2 = block.items.iterator();
      while (localIterator2.hasNext())
      {
        M3u8Piece piece = (M3u8Piece)localIterator2.next();
        // blockSize is the sum of each piece's endOffset, and blockCount is the sum of piece
        // times; for example, pieces with endOffset 100 and 250 give blockSize 350.
        block.blockSize += piece.endOffset;
        block.blockCount += piece.time;
        DebugLog.d("M3u8ByterangeDownloader", " BR DBG doCalVideoSize piece.len :" + piece.startOffset);
      }
      videoSize += block.blockSize;
      DebugLog.i("M3u8ByterangeDownloader", " BR DBG doCalVideoSize index: " + block.index + " time: " + block.blockCount + " size:" + block.blockSize);
    }
    DebugLog.i("M3u8ByterangeDownloader", " BR DBG doCalVideoSize video size: " + videoSize);
    // A zero total raises Retry with code -20010 before anything is written to the task row.
    if (videoSize == 0L) {
      throw new Retry(-20010, "smooth size 0");
    }
    ContentValues values = new ContentValues(1);
    values.put("size", Long.valueOf(videoSize));
    // Stores the size on the row whose _id is this task; observers of the processing list are
    // notified only when a row was actually updated.
    if (this.contentResolver.update(this.taskUri, values, "_id=?", new String[] { String.valueOf(this.downloadTaskId) }) > 0) {
      this.contentResolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI, null, false);
    }
    return videoSize;
  }
  
  @Override
  public void downloadBlockVideo(File fileContent)
    throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException
  {
    if (this.downloadState.m3u8Blocks.size() == 0)
    {
      DebugLog.d("M3u8ByterangeDownloader", " BR DBG mBlocks.size() == 0");
      return;
    }
    BufferedWriter recordWriter = null;
    try
    {
      // Opened in append mode, so lines from earlier runs stay in the file.
      recordWriter = new BufferedWriter(new FileWriter(fileContent, true));
      Iterator<M3u8Block> iterator = this.downloadState.m3u8Blocks.iterator();
      while (iterator.hasNext())
      {
        M3u8Block block = iterator.next();
        // Skip blocks already finished before the recorded break point
        if (this.blockRecord > this.blockBreakPoint)
        {
          // Worked case: with blockRecord 3 and blockBreakPoint 0, the first three blocks only
          // move the counter to 3, and the fourth block is the first one processed.
          this.blockBreakPoint += 1;
        }
        else
        {
          // The md5 heading is written only while no record is held, so a resumed block gets no
          // second heading; because downloadPiece clears the record, later blocks in the same run
          // do get one.
          if (!hasBlockRecord())
          {
            recordWriter.write(block.md5);
            recordWriter.write("\n");
            recordWriter.flush();
            DebugLog.d("M3u8ByterangeDownloader", block.md5);
          }
          Iterator<M3u8Piece> itPcs = block.items.iterator();
          while (itPcs.hasNext())
          {
            M3u8Piece piece = itPcs.next();
            // Only pieces with zero length are fetched; the others are just listed in the record
            // file.
            if (piece.length == 0L) {
              downloadPiece(piece, block.localPath);
            }
            // Each piece adds its file name, its checksum when present, and the block's local
            // path, one per line, flushed so the file is current if a later piece throws.
            recordWriter.write(piece.fileName);
            recordWriter.write("\n");
            if (piece.checksum != null)
            {
              recordWriter.write(piece.checksum);
              recordWriter.write("\n");
            }
            recordWriter.write(block.localPath);
            recordWriter.write("\n");
            recordWriter.flush();
            DebugLog.d("M3u8ByterangeDownloader", " BR DBG  doDownBlockVideo localPath:" + block.localPath);
          }
          // Advanced only after every piece of the block has returned, so a save made during the
          // block stores that block's index.
          this.blockBreakPoint += 1;
        }
      }
    }
    finally
    {
      if (recordWriter != null) {
        recordWriter.close();
      }
    }
    DebugLog.d("M3u8ByterangeDownloader", "download BlockVideo done");
  }
  
  @Override
  public void loadRecord(M3u8Config configStore)
  {
    // The saved break point is read into blockRecord, not blockBreakPoint; downloadBlockVideo then
    // skips ahead until the two match.
    this.blockRecord = configStore.getIntWithDefault("m3u8file_block_point", 0);
    this.downloadState.mOffsetSize = configStore.getLong("m3u8file_download_file_size", 0L);
    DebugLog.d("M3u8ByterangeDownloader", " BR DBG init mBlockRecord: " + this.blockRecord + " mDownloadFileSize: " + this.downloadState.mOffsetSize);
  }
  
  @Override
  public void saveRecord(M3u8Config configStore)
  {
    // blockBreakPoint is written under the key that loadRecord reads into blockRecord.
    configStore.putInt("m3u8file_block_point", this.blockBreakPoint);
    configStore.putLong("m3u8file_download_file_size", this.downloadState.mOffsetSize);
    configStore.commit();
    DebugLog.d("M3u8ByterangeDownloader", " BR DBG save mBlockRecord: " + this.blockBreakPoint + " mDownloadFileSize: " + this.downloadState.mOffsetSize);
  }
  
  @Override
  public void deleteRecord(M3u8Config configStore)
  {
    configStore.remove("m3u8file_block_point");
    configStore.remove("m3u8file_download_file_size");
    configStore.commit();
    DebugLog.d("M3u8ByterangeDownloader", " BR DBG remove mBlockRecord");
  }
  
  @Override
  public boolean hasBlockRecord()
  {
    return this.blockRecord != 0;
  }
  
  @Override
  public void applyRange(HttpURLConnection connection)
  {
    if (this.rangeHeader == null) {
      return;
    }
    connection.setRequestProperty("Range", this.rangeHeader);
  }
  
  @Override
  public String describeRecord()
  {
    return "mBlockRecord:" + this.blockRecord + "  mBlockBreakPoint:" + this.blockBreakPoint;
  }
  
  private void downloadPiece(M3u8Piece piece, String fileName)
    throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException
  {
    if (piece == null) {
      return;
    }
    RandomAccessFile fileContent = null;
    BufferedInputStream inputStream = null;
    HttpURLConnection connection = null;
    try
    {
      this.downloadState.prepareRequest();
      fileContent = openVideoFile(fileName);
      long fileSize = fileContent.length();
      // Cleared first so a range left from an earlier piece is never sent with this request.
      this.rangeHeader = null;
      DebugLog.d("M3u8ByterangeDownloader", "download url: " + piece.url);
      // The piece's startOffset serves as the expected size. An existing file at least that long
      // counts as done and returns without a request. A shorter non-empty file resumes from its
      // length; for example, 4096 bytes on disk gives bytes=4096-.
      if (fileSize > 0L) {
        if (fileSize >= piece.startOffset) {
          // Piece already complete on disk
          if (hasBlockRecord()) {
            resetBlockRecord();
          }
          return;
        } else {
          this.rangeHeader = ("bytes=" + fileSize + "-");
          DebugLog.d("M3u8ByterangeDownloader", " BR DBG downVideoByPiece rangeHeader:" + fileName + " Range:" + this.rangeHeader);
        }
      }
      // A file of length zero gets no Range value and is requested whole.
      connection = this.downloadState.openConnection4(piece.url, false);
      this.downloadState.handleExceptionalVideoResponseCode(connection, piece.url);
      this.downloadState.checkPcsServerTag(connection);
      inputStream = this.downloadState.openInputStream(connection);
      this.downloadState.transferVideoData(fileContent, inputStream, true);
      if (hasBlockRecord()) {
        resetBlockRecord();
      }
      // Progress is saved after each successful piece, and the smooth-video retry counter goes
      // back to zero.
      saveRecord(this.downloadState.configStore);
      this.downloadState.mSmoothRetryTimes = 0;
      return;
    }
    finally
    {
      // A failure while closing becomes Retry with code -10018, which replaces any exception
      // already leaving the try block.
      try
      {
        if (fileContent != null) {
          fileContent.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
        if (connection != null) {
          connection.disconnect();
        }
      }
      catch (IOException ex)
      {
        DebugLog.e("M3u8ByterangeDownloader", ex.getLocalizedMessage(), ex);
        throw new Retry(-10018, "downVideoByPiece IOException:" + ex.getMessage());
      }
    }
  }
  
  private void resetBlockRecord()
  {
    this.blockRecord = 0;
    DebugLog.d("M3u8ByterangeDownloader", " BR DBG clear record");
  }
  
  private RandomAccessFile openVideoFile(String fileName)
    throws Retry
  {
    DebugLog.d("M3u8ByterangeDownloader", " BR DBG setupVideoFile filePath:" + fileName);
    File videoFile = new File(fileName);
    RandomAccessFile tmpFile = null;
    try
    {
      // A missing file is created, along with any missing parent directories, and written from
      // offset zero.
      if (!videoFile.exists())
      {
        File parentDir = new File(PathUtils.getParentDirectory(fileName));
        if (!parentDir.exists()) {
          parentDir.mkdirs();
        }
        tmpFile = new RandomAccessFile(fileName, "rw");
        tmpFile.seek(0L);
      }
      else
      {
        long tmpOffset = 0L;
        // A partial file is only resumed when it belongs to the recorded block
        if (this.blockBreakPoint != this.blockRecord)
        {
          // When the break point differs from the record, the existing file is deleted and the
          // reopened file starts at offset zero; when they match, writing continues from the
          // file's current end.
          DebugLog.d("M3u8ByterangeDownloader", " BR DBG setupVideoFile filePath:" + fileName + " mBlockBreakPoint != mBlockRecord ");
          videoFile.delete();
        }
        else
        {
          tmpOffset = videoFile.length();
        }
        DebugLog.d("M3u8ByterangeDownloader", " BR DBG setupVideoFile filePath:" + fileName + " exists size:" + tmpOffset);
        tmpFile = new RandomAccessFile(fileName, "rw");
        tmpFile.seek(tmpOffset);
      }
      return tmpFile;
    }
    catch (FileNotFoundException tmp)
    {
      // Failure to open the file maps to Retry with code 1001 and the error message appended.
      DebugLog.e("M3u8ByterangeDownloader", tmp.getMessage(), tmp);
      throw new Retry(1001, ErrorMessages.getMessage(1001) + tmp.getMessage());
    }
    catch (IOException tmp)
    {
      // The file is closed before Retry is thrown so a failed seek does not leave it open; an
      // error while closing is only logged.
      if (tmpFile != null)
      {
        try
        {
          tmpFile.close();
        }
        catch (IOException e)
        {
          DebugLog.w("M3u8ByterangeDownloader", "file.seek\u5f02\u5e38", e);
        }
      }
      DebugLog.e("M3u8ByterangeDownloader", tmp.getMessage(), tmp);
      throw new Retry(1001, ErrorMessages.getMessage(1001) + tmp.getMessage());
    }
  }
}
