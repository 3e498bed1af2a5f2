/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.ak.download;

public class DownloadResult {
}
