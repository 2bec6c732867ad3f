package com.prilevex.info;

/**
 * A file found by a FileQuery: its absolute path and its size in bytes.
 */
public class FileInfo
{
    private String path;
    private int size;
    
    public String getPath()
    {
        return path;
    }
    
    void setPath(String value)
    {
        path = value;
    }
    
    public int getSize()
    {
        return size;
    }
    
    void setSize(int value)
    {
        size = value;
    }
}
