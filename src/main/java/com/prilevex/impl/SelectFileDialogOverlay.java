/*
 * Shows the dialog's folders in a two-column grid and, once a folder is tapped, that folder's
 * files in a three-column grid stacked in the same container. The dialog arrives through a static
 * field set before the activity is pushed, and onCreate fills the folder grid from it. Tapping a
 * file flips its selection and updates the dialog's shared path list. Confirm, cancel and back
 * first leave the file grid; only from the folder grid do they close the activity, and when it
 * finishes onDestroy closes the dialog with the recorded choice.
 */
package com.prilevex.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.prilevex.R;
import com.prilevex.itemsbox.GridLayout;
import com.prilevex.itemsbox.ItemsBox;
import com.prilevex.itemsbox.OnItemsBoxItemClickListener;
import com.prilevex.lib.UI;
import com.prilevex.tools.ScreenInfo;

/**
 * Represent the overlay for multiple-select-file dialog.
 * 
 */
public class SelectFileDialogOverlay extends Activity {
    /**
     * Shared by every instance; set by DefaultSelectFileDialog.show and cleared by its close.
     */
    private static DefaultSelectFileDialog dialog;

    private FrameLayout container;
    private ItemsBox folderItemsBox;
    private ItemsBox fileItemsBox;
    private Button confirmButton;
    private Button cancelButton;
    private Button nextPageButton;
    /**
     * Set by the folder grid's click listener before showFileList reads its files.
     */
    private DefaultSelectFileDialog.Folder selectedFolder;

    /**
     * Stays false unless confirm pops the activity; read in onDestroy.
     */
    private boolean isConfirmed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.enter(this);
        setTitle("选择图片");

        initialize();

        // Runs after initialize, because folderItemsBox only exists once that has run.
        folderItemsBox.setItems(dialog.getFolders());
    }

    private void initialize() {
        setContentView(R.layout.select_file_dialog_overlay);

        container = (FrameLayout) findViewById(R.id.container);

        initFolderItemsBox();
        initFileItemsBox();

        confirmButton = (Button) findViewById(R.id.confirmButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        nextPageButton = (Button) findViewById(R.id.nextPageButton);

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the file grid is showing, a press only returns to the folder grid.
                if (!hideFileItems()) {
                    isConfirmed = true;
                    UI.pop();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!hideFileItems()) {
                    isConfirmed = false;
                    UI.pop();
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder count before loading a page. If the count does not grow, the query is
                // exhausted and the button is disabled.
                int size = folderItemsBox.getItems().size();

                dialog.addNextPage();
                folderItemsBox.setItems(dialog.getFolders());

                if(folderItemsBox.getItems().size()==size){
                    UI.showToast("已经是最后一页");
                    nextPageButton.setEnabled(false);
                }
            }
        });
    }

    private void initFolderItemsBox() {
        GridLayout layout = new GridLayout(this);
        layout.setColumnCount(2);

        // Row height follows DefaultFolderView's sizing: large box, a 5-unit density-scaled gap, a
        // small box, plus 20 pixels. For example, 1080 px at density 3 gives 535 + 15 + 168 + 20 =
        // 738.
        int imageBoxWidth = (ScreenInfo.get().widthPixel - 5 * 2) / 2;
        int smallImageBoxHeight = (int) ((imageBoxWidth - ScreenInfo
                .get().density * 5.0 * 2.0) / 3.0);
        layout.setRowHeight((int) (imageBoxWidth + ScreenInfo.get().density * 5.0
                + smallImageBoxHeight + 20.0));

        folderItemsBox = new ItemsBox(this);
        folderItemsBox.setLayout(layout);
        folderItemsBox.setCellSpacing(10);
        folderItemsBox.setBackgroundColor(0xFF000000);
        folderItemsBox.getStyle(0).setThickness(0);
        folderItemsBox.getStyle(0).setSelectedCellColor(0x00000000);
        container.addView(folderItemsBox);

        folderItemsBox.setOnItemClickListener(new OnItemsBoxItemClickListener() {

            @Override
            public void onItemClick(ItemsBox itemsControl, View cell,
                    Object item) {
                selectedFolder = (DefaultSelectFileDialog.Folder) item;
                showFileList();
            }
        });
    }

    private void initFileItemsBox() {
        GridLayout layout = new GridLayout(this);
        layout.setColumnCount(3);

        // Matches DefaultFileView's box height, plus 20 pixels for the row.
        int imageBoxWidth = (ScreenInfo.get().widthPixel - 20) / 3;
        layout.setRowHeight(imageBoxWidth + 20);

        fileItemsBox = new ItemsBox(this);
        fileItemsBox.setLayout(layout);
        fileItemsBox.setCellSpacing(10);
        fileItemsBox.setBackgroundColor(0xFF000000);
        fileItemsBox.getStyle(0).setThickness(0);
        fileItemsBox.getStyle(0).setSelectedCellColor(0x00000000);
        fileItemsBox.setVisibility(View.GONE);
        container.addView(fileItemsBox);

        fileItemsBox.setOnItemClickListener(new OnItemsBoxItemClickListener() {

            @Override
            public void onItemClick(ItemsBox itemsControl, View cell,
                    Object item) {
                // The cell is cast to FileView, so a custom fileViewClass must extend it.
                toggleSelectFile((DefaultSelectFileDialog.FileView) cell,
                        (DefaultSelectFileDialog.File) item);
            }
        });
    }

    public static void setDialog(DefaultSelectFileDialog dialog) {
        SelectFileDialogOverlay.dialog = dialog;
    }

    private void showFileList() {
        fileItemsBox.setItems(selectedFolder.files);
        // Both grids are reused for every folder, so scrolling back keeps the previous folder's
        // position from carrying over.
        fileItemsBox.scrollToStart(false);
        fileItemsBox.setVisibility(View.VISIBLE);

        folderItemsBox.setVisibility(View.GONE);
        // Cancel and next page hide while files show; confirm stays and leads back to the folders.
        cancelButton.setVisibility(View.INVISIBLE);
        nextPageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebinds the tapped cell to redraw its marker. The add checks for the path first, so the list
     * holds each path once; remove deletes its first occurrence.
     */
    private void toggleSelectFile(DefaultSelectFileDialog.FileView selectedFileView,
            DefaultSelectFileDialog.File selectedFile) {
        selectedFile.isSelected = !selectedFile.isSelected;
        selectedFileView.bind(selectedFile);

        if (selectedFile.isSelected) {
            this.selectedFolder.selectedFileCount++;

            if (!dialog.getSelectedFiles().contains(selectedFile.file.getPath())) {
                dialog.getSelectedFiles().add(selectedFile.file.getPath());
            }
        } else {
            this.selectedFolder.selectedFileCount--;
            dialog.getSelectedFiles().remove(selectedFile.file.getPath());
        }
    }

    /**
     * Returns true when it switched from the file grid back to the folder grid, telling callers
     * the press was used up.
     */
    private boolean hideFileItems() {
        boolean result;

        if (fileItemsBox.getVisibility() == View.VISIBLE) {
            fileItemsBox.setVisibility(View.GONE);
            folderItemsBox.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            nextPageButton.setVisibility(View.VISIBLE);
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back or cancel reports an unconfirmed close. A destroy for recreation, such as a
        // rotation, keeps the dialog for the new activity.
        if (isFinishing())
            dialog.close(isConfirmed);
    }

    @Override
    public void onBackPressed() {
        if (!hideFileItems()) {
            super.onBackPressed();
        }
    }
}
