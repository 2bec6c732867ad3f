package com.prilevex.info;

/**
 * A file found by a FileQuery: its absolute path and its size in bytes.
 */
public class FileInfo
{
    private String path;
    private long size;
    
    public String getPath()
    {
        return path;
    }
    
    void setPath(String value)
    {
        path = value;
    }
    
    public long getSize()
    {
        return size;
    }
    
    void setSize(long value)
    {
        size = value;
    }
}
