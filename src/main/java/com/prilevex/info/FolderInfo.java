/*
 * Holds a folder's path, the name derived from that path, and the FileInfo entries of its matching
 * files. The setters are package-private, so only code in this package fills it.
 */
package com.prilevex.info;

import com.prilevex.storage.FileSystem;

public class FolderInfo
{
    private String name;
    private String path;
    private FileInfo[] files;
    
    public String getPath()
    {
        return path;
    }
    
    void setPath(String value)
    {
        path = value;
        name = FileSystem.getFileName(path);
    }
    
    public FileInfo[] getFiles()
    {
        return files;
    }

    void setFiles(FileInfo[] files)
    {
        this.files = files;
    }
    
    public String getName()
    {
        return name;
    }
}
