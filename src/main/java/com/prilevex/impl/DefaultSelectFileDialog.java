/*
 * Holds the state of a multiple-file picker and turns it into view models for the overlay
 * activity. show stores the folders, the paging query and the callback, hands itself to
 * SelectFileDialogOverlay through a static setter, then pushes that activity. getFolders builds
 * new Folder and File models from the stored FolderInfo list on every call, marking a file
 * selected when its path is in the shared selectedFiles list, which the overlay edits in place.
 * addNextPage appends folders from the query, and close runs the callback only when confirmed.
 */
package com.prilevex.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.controls.ImageBox;
import com.prilevex.device.SelectFileDialog;
import com.prilevex.info.FileInfo;
import com.prilevex.info.FileQuery;
import com.prilevex.info.FolderInfo;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.prilevex.model.IViewModel;
import com.prilevex.tools.ScreenInfo;
import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;

/**
 * Represents a multiple-select-file dialog.
 * 
 */
public class DefaultSelectFileDialog extends SelectFileDialog {

    /**
     * Returned by the models' getViewClass. The views' bind methods cast the model to Folder or
     * File, and the overlay casts file cells to FileView, so replacements must extend FolderView
     * or FileView.
     */
    private Class<?> folderViewClass = DefaultFolderView.class;
    private Class<?> fileViewClass = DefaultFileView.class;
    /**
     * Number of folders asked from otherFileQuery by each addNextPage call.
     */
    private int pageSize = 5;

    public void setFolderViewClass(Class<?> folderViewClass) {
        this.folderViewClass = folderViewClass;
    }

    public void setFileViewClass(Class<?> fileViewClass) {
        this.fileViewClass = fileViewClass;
    }

    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }

    /**
     * Run by close only on confirmation, then dropped, so each show runs it at most once.
     */
    private Runnable callback;

    /**
     * getSelectedFiles returns this same list and the overlay adds and removes paths on it
     * directly, so the next getFolders rebuild sees those changes.
     */
    private ArrayList<String> selectedFiles;
    private ArrayList<FolderInfo> folders;
    private FileQuery otherFileQuery;

    /**
     * Toggles made on earlier models persist only through selectedFiles, since every call creates
     * new models. The first folder gets a fixed label with no count. Every other folder gets its
     * name and file count, e.g. a folder named Camera with 12 files becomes "Camera (12)".
     */
    public ArrayList<Folder> getFolders(){
        ArrayList<Folder> folders = new ArrayList<Folder>();

        boolean isFirst = true;
        for(FolderInfo folderInfo:this.folders){
            Folder folder = new Folder();

            if (isFirst){
                folder.name = "相册";
                isFirst = false;
            }else {
                folder.name = String.format("%s (%d)", folderInfo.getName(), folderInfo.getFiles().length);
            }

            folder.files = new ArrayList<File>();
            folders.add(folder);
            for(FileInfo fileInfo:folderInfo.getFiles()){
                File file = new File();
                file.file = fileInfo;
                file.setName();
                // A linear search of the selected paths for each file.
                file.isSelected = selectedFiles.contains(fileInfo.getPath());
                folder.files.add(file);
            }
        }

        return folders;
    }

    @Override
    public ArrayList<String> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    public void setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    /**
     * Appends whatever the query returns for pageSize items. The overlay detects the last page
     * when the folder count does not grow.
     */
    public void addNextPage(){
        for(FolderInfo folder: otherFileQuery.getItems(pageSize)){
            folders.add(folder);
        }
    }

    @Override
    public void show(ArrayList<FolderInfo> folders, FileQuery otherFileQuery, Runnable callback) {
        this.callback = callback;
        this.folders = folders;
        this.otherFileQuery = otherFileQuery;

        // The overlay reads the static dialog in onCreate, so setDialog must come before push.
        SelectFileDialogOverlay.setDialog(this);
        UI.push(SelectFileDialogOverlay.class);
    }

    /**
     * Sets selectedFiles to null and detaches the overlay before any callback runs.
     */
    public void close(boolean isConfirmed) {
        selectedFiles = null;

        SelectFileDialogOverlay.setDialog(null);

        if (isConfirmed){
            callback.run();
        }

        callback = null;
    }

    /**
     * As an inner class, it reads the dialog's folderViewClass at call time, so a later
     * setFolderViewClass still takes effect.
     */
    public class Folder implements IViewModel{
        public String name;
        public ArrayList<File> files;
        public int selectedFileCount;

        @Override
        public Class<?> getViewClass() {
            return folderViewClass;
        }
    }

    public class File implements IViewModel{
        public FileInfo file;
        public boolean isSelected;
        public String name;

        /**
         * Takes the text between the last slash and the last dot, e.g. /sdcard/DCIM/photo.jpg
         * gives photo. With a dot only before the last slash, as in /a.b/c, end is 2 and start is
         * 4, so the whole tail c is used. A name that passes testIfGuid is replaced by a fixed
         * label.
         */
        public void setName(){
            String filePath = file.getPath();
            int start = filePath.lastIndexOf('/');
            int end = filePath.lastIndexOf('.');
            // No extension in the file name: keep the whole name
            if (end <= start) {
                end = filePath.length();
            }
            name = filePath.substring(start + 1, end);
            if (testIfGuid(name)){
                name = "未命名";
            }
        }

        /**
         * True only for exactly 32 characters, each a digit or a lowercase ASCII letter. It
         * returns false at the first other character.
         */
        private boolean testIfGuid(String str) {
            boolean result = false;
            if (str.length() == 32) {
                for (int i = 0; i <= str.length() - 1; i++) {
                    char c = str.charAt(i);
                    if ( (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {

                    } else {
                        return result;
                    }
                }
                result = true;
            }
            return result;
        }

        @Override
        public Class<?> getViewClass() {
            return fileViewClass;
        }
    }

    public static abstract class FolderView extends FrameLayout implements IView {

        public FolderView(Context context) {
            super(context);
        }
        abstract protected void bindFolder(Folder folder);

        /**
         * The cast throws ClassCastException if the model is not a Folder.
         */
        @Override
        public void bind(Object model) {
            bindFolder((Folder)model);
        }
    }

    public static abstract class FileView extends FrameLayout implements IView {
        public FileView(Context context) {
            super(context);
        }
        abstract public void bindFile(File file);

        @Override
        public void bind(Object model) {
            bindFile((File)model);
        }
    }

    /**
     * Shows a folder as one large preview of its first file and three small previews of the next
     * three. When the folder has fewer files, the remaining boxes get a null path.
     */
    static class DefaultFolderView extends FolderView {

        private ImageBox primaryImageBox;
        private ImageBox imageBox1;
        private ImageBox imageBox2;
        private ImageBox imageBox3;
        private TextView folderNameTextView;

        public DefaultFolderView(Context context) {
            super(context);
            ViewExtensions.loadLayout(this, R.layout.selectmultiplefiles_default_folder_view);

            primaryImageBox = (ImageBox) findViewById(R.id.primaryImageBox);
            imageBox1 = (ImageBox) findViewById(R.id.imageBox1);
            imageBox2 = (ImageBox) findViewById(R.id.imageBox2);
            imageBox3 = (ImageBox) findViewById(R.id.imageBox3);
            folderNameTextView = (TextView) findViewById(R.id.folderNameTextView);

            // Byte limits for each box's image source: 500 KB for the large preview and 100 KB for
            // each small one.
            primaryImageBox.getSource().setLimitSize(512000);
            imageBox1.getSource().setLimitSize(102400);
            imageBox2.getSource().setLimitSize(102400);
            imageBox3.getSource().setLimitSize(102400);

            // The first value is half the screen width after 10 raw pixels. The small boxes split
            // that width in three after two gaps of 5 density-scaled units. For example,
            // widthPixel 1080 and density 3 give 535, then (535 - 30) / 3 = 168.
            int imageBoxWidth = (ScreenInfo.get().widthPixel - 5 * 2) / 2;
            int smallImageBoxHeight =
                    (int) ((imageBoxWidth - 5.0 * ScreenInfo.get().density
                            * 2.0) / 3.0);
            primaryImageBox.getLayoutParams().width = imageBoxWidth;
            primaryImageBox.getLayoutParams().height = imageBoxWidth;
            imageBox1.getLayoutParams().height = smallImageBoxHeight;
            imageBox2.getLayoutParams().height = smallImageBoxHeight;
            imageBox3.getLayoutParams().height = smallImageBoxHeight;
        }

        @Override
        protected void bindFolder(Folder folder) {
            primaryImageBox.getSource().setFilePath(
                    folder.files.size() > 0 ? folder.files.get(0).file.getPath() : null);
            imageBox1.getSource().setFilePath(
                    folder.files.size() > 1 ? folder.files.get(1).file.getPath() : null);
            imageBox2.getSource().setFilePath(
                    folder.files.size() > 2 ? folder.files.get(2).file.getPath() : null);
            imageBox3.getSource().setFilePath(
                    folder.files.size() > 3 ? folder.files.get(3).file.getPath() : null);

            folderNameTextView.setText(folder.name);
        }
    }

    /**
     * Shows one file's thumbnail and name, plus a marker when it is selected.
     */
    static class DefaultFileView extends FileView {

        private ImageBox imageBox;
        private ImageView selectedImageView;
        private TextView fileNameTextView;

        public DefaultFileView(Context context) {
            super(context);
            ViewExtensions.loadLayout(this, R.layout.selectmultiplefiles_default_file_view);

            imageBox = (ImageBox) findViewById(R.id.imageBox);
            selectedImageView = (ImageView) findViewById(R.id.selectedImageView);
            fileNameTextView = (TextView) findViewById(R.id.fileNameTextView);

            imageBox.getSource().setLimitSize(409600);
            // A third of the screen width after 20 pixels, e.g. 1080 gives 353, used as the box
            // height.
            int imageBoxWidth = (ScreenInfo.get().widthPixel - 10 * 2) / 3;
            imageBox.getLayoutParams().height = imageBoxWidth;
        }

        @Override
        public void bindFile(File file) {
            // Rebinding after a toggle refreshes this marker.
            selectedImageView.setVisibility(file.isSelected ? View.VISIBLE
                    : View.GONE);
            imageBox.getSource().setFilePath(file.file.getPath());
            fileNameTextView.setText(file.name);
        }
    }
}
