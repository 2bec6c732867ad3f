/*
 * Walks a folder tree from a root path and collects the folders that hold enough files passing an
 * extension and size filter, returning each as a FolderInfo listing its files' paths and sizes.
 * The setters configure the query before getItems runs. getItems resolves the root, defaulting to
 * the storage root, and builds a TreeIteration whose children are subdirectories chosen by
 * folderFilter. findFiles then visits each folder in that iteration's order. visit skips excluded
 * folders, lists regular files through fileFilter (extension match first, then size bounds), and
 * builds a result once the file count reaches minFileCount.
 */
package com.prilevex.info;

import com.prilevex.AppContext;
import com.prilevex.ds.ITree;
import com.prilevex.ds.TreeIteration;
import com.prilevex.storage.FileSystem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

//Find folders containing files according to some conditions.

public class FileQuery
{
    private String[] extensions;
    private String rootFolderPath;
    /**
     * A value of 0 (the default) means no lower bound; fileFilter only applies a bound whose value
     * is above 0.
     */
    private int minFileSize;
    /**
     * A value of 0 (the default) means no upper bound, so files of any size pass unless
     * minFileSize rejects them.
     */
    private int maxFileSize;
    /**
     * Defaults to 1 and the setter rejects anything lower, so a folder with no matching files is
     * never returned.
     */
    private int minFileCount;
    
    //do not search "thumbnails" folder.
    private ArrayList<String> excludedFolders = new ArrayList<String>();
    /**
     * Built lazily by the first getItems call on an existing root and then reused by later calls.
     */
    private TreeIteration<File> iteration;
    
    public FileQuery()
    {
        minFileCount = 1;
        addExcludedFolder(".thumbnails");
    }
    
    public void setRootFolderPath(String path)
    {
        rootFolderPath = path;
    }
    
    public void setExtensions(String... extensions)
    {
        this.extensions = extensions;
    }
    
    public void addExcludedFolder(String folderPath)
    {
        excludedFolders.add(folderPath); 
    }
    
    public void addExcludedFolder(SystemFolder systemFolder)
    {
        excludedFolders.add(getSystemFolderPath(systemFolder)); 
    }
    
    //This can be used to filter out folders which contain only one file.
    public void setMinFileCount(int count)
    {
        if (count < 1)
        {
            throw new IllegalArgumentException("minFileCount must be >= 1.");
        }
        
        minFileCount = count;
    }
    
    //File size in bytes.
    public void setMinFileSize(int size)
    {
        minFileSize = size;
    }
    
    //File size in bytes.
    public void setMaxFileSize(int size)
    {
        maxFileSize = size;
    }
    
    public void setRootFolderPath(SystemFolder systemFolder)
    {
        rootFolderPath = getSystemFolderPath(systemFolder);
    }
    
    /**
     * Maps the enum to a folder name under the storage root, e.g. Music becomes the absolute path
     * of root/Music.
     */
    private String getSystemFolderPath(SystemFolder systemFolder)
    {
        String folderPath = null;
         
        if (systemFolder == SystemFolder.Camera)
        {
            folderPath = "DCIM";
        }
        else if (systemFolder == SystemFolder.Music)
        {
            folderPath = "Music";
        }
        else if(systemFolder == SystemFolder.Movies)
        {
            folderPath = "Movies";
        }
        
        folderPath = new File(new File(AppContext.getStorageResolver().getRootPath())
                , folderPath).getAbsolutePath();
        
        return folderPath;
    }
    
    //rootFolderPath should have been set before calling getItems if the default storage root folder 
    //is not used for searching.
    public ArrayList<FolderInfo> getItems(int limitFolderCount)
    {
        ArrayList<FolderInfo> items;
        
        // The fallback is stored in the field, so later calls keep using the storage root rather
        // than re-reading it.
        if (rootFolderPath == null)
        {
            rootFolderPath = AppContext.getStorageResolver().getRootPath();
        }
        
        // A missing root yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (!FileSystem.fileExists(rootFolderPath))
        {
            items = new ArrayList<FolderInfo>();
        }
        else
        {
            if (iteration == null)
            {
                iteration = new TreeIteration<File>(new ITree<File>()
                {
                    @Override
                    public File getRootNode()
                    {
                        return new File(rootFolderPath);
                    }
                    
                    @Override
                    public File[] getSubNodes(File parentNode)
                    {
                        return parentNode.listFiles(folderFilter);
                    }
                });
            }
            
            items = findFiles(limitFolderCount);
        }
        
        return items; 
    }
    
    private FileFilter folderFilter = new FileFilter()
    {
        @Override
        public boolean accept(File path)
        {
            return path.isDirectory();
        }
    };
    
    private FileFilter fileFilter = new FileFilter()
    {
        @Override
        public boolean accept(File path)
        {
            boolean accepted = false;
            
            if (path.isFile() && match(path.getAbsolutePath()))
            {
                // The file length is only read when at least one bound is set. For example, with
                // minFileSize 1000 a 500-byte file is rejected, and with maxFileSize 2000 a
                // 3000-byte file is rejected.
                if (minFileSize > 0 || maxFileSize > 0)
                {
                    long size = path.length();
                    
                    if (minFileSize > 0 && size < minFileSize ||
                            maxFileSize > 0 && size > maxFileSize)
                    {
                        return accepted;
                    }
                }
                
                accepted =true;
            }
            
            return accepted;
        }
    };
    
    //Search file folders from file tree. If limitFolderCount is equal or larger than 1,
    //searching will stop after found limitFolderCount item folders.
    private ArrayList<FolderInfo> findFiles(int limitFolderCount)
    {
        int count = 0;
        //Each item has a folder path and several files paths.
        ArrayList<FolderInfo> foundFolders = new ArrayList<FolderInfo>();
        FolderInfo folderInfo;
        
        for (File folder : iteration)
        {
            folderInfo = visit(folder);
            
            if (folderInfo != null)
            {
                foundFolders.add(folderInfo);
                ++count;
            }
            
            // count only grows on hits, so a limit of 2 stops right after the second matching
            // folder. A negative limit is never equal to count, so the whole tree is scanned.
            if (count == limitFolderCount)
            {
                break;
            }
        }
        
        return foundFolders;
    }
    
    private FolderInfo visit(File folder)
    {
        FolderInfo folderInfo = null;
        
        for (String excludedFolder : excludedFolders)
        {
            // An entry like ".thumbnails" matches any folder whose path ends with it, e.g.
            // root/DCIM/.thumbnails. An absolute entry such as a system folder path also excludes
            // its subfolders through the separator prefix check.
            if (folder.getAbsolutePath().endsWith(excludedFolder) || 
                    folder.getAbsolutePath().startsWith(excludedFolder + File.separator))
            {
                return folderInfo;
            }
        }
        
        File[] foundFiles = folder.listFiles(fileFilter);
        
        // listFiles returns null when the folder cannot be listed, and that case is treated as no
        // match.
        if (foundFiles != null && foundFiles.length >= minFileCount)
        {
            ArrayList<FileInfo> fileInfos;
            FileInfo fileInfo;
            FileInfo[] filesArray;
            
            folderInfo = new FolderInfo();
            fileInfos = new ArrayList<FileInfo>();
            folderInfo.setPath(folder.getAbsolutePath());
            
            for (File file : foundFiles)
            {
                fileInfo = new FileInfo();
                fileInfo.setPath(file.getAbsolutePath());
                fileInfo.setSize(file.length());
                fileInfos.add(fileInfo);
            }
            
            filesArray = new FileInfo[fileInfos.size()];
            fileInfos.toArray(filesArray);
            
            folderInfo.setFiles(filesArray);
        }
        
        return folderInfo;
    }
    
    private boolean match(String filePath)
    {
        boolean result = true;
        
        // A null or empty extension list accepts every file. Otherwise the test is a
        // case-sensitive suffix test on the full path, so ".jpg" matches root/a.jpg but not
        // root/a.JPG.
        if (extensions != null && extensions.length != 0)
        {
            result = false;
            
            for (int i = 0; i <= extensions.length-1; i++)
            {
                if (filePath.endsWith(extensions[i]))
                {
                    result = true;
                    break;
                }                
            }
        }
        
        return result;
    }
}
