/*
 * Gives a URL and accepts a file path to associate with it.
 */
package com.prilevex.controls;

public interface IUrlEntity
{
    String getUrl();
    void setFilePath(String filePath);
}
