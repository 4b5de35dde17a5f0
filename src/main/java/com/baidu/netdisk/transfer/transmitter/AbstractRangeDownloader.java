/*
 * Declares the resumable-download contract for a video task. Subclasses keep a block position that
 * they load, save and delete through an M3u8Config. They report the video size, or throw Retry
 * when it cannot be found, and download the blocks while writing a record to a file.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.transfer.transmitter.m3u82.M3u8Config;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class AbstractRangeDownloader
{
  public int downloadTaskId;
  public DownloadTask downloadState;
  public ContentResolver contentResolver;
  public Uri taskUri;
  
  public AbstractRangeDownloader(int downloadTaskId, DownloadTask downloadState, ContentResolver contentResolver, Uri taskUri, String sortOrder)
  {
    this.downloadTaskId = downloadTaskId;
    this.downloadState = downloadState;
    this.contentResolver = contentResolver;
    this.taskUri = taskUri;
  }
  
  public abstract boolean hasBlockRecord();
  
  public abstract String describeRecord();
  
  public abstract void loadRecord(M3u8Config configStore);
  
  public abstract void saveRecord(M3u8Config configStore);
  
  public abstract void deleteRecord(M3u8Config configStore);
  
  public abstract long calculateVideoSize()
    throws Retry;
  
  /**
   * The default leaves the connection unchanged, so a subclass that never sends partial requests
   * need not override it.
   */
  public void applyRange(HttpURLConnection connection) {}
  
  public abstract void downloadBlockVideo(File file)
    throws StopRequestException, Retry, RetryDownloadSmoothVideo, IOException;
}
