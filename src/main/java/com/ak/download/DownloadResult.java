package com.ak.download;

/**
 * The result of an ad's download.
 */
public class DownloadResult {
}
