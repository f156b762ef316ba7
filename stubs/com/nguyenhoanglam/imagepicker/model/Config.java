// Stands in for the image picker library's Config (field names from their use): how the picker looks and picks.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Sent to ImagePickerActivity as the "ImagePickerConfig" extra. Colours are "#RRGGBB" strings. */
public class Config implements Parcelable {
    /** The default folder that camera pictures are saved under. */
    public static final String DEFAULT_SAVE_FOLDER = Environment.DIRECTORY_PICTURES;

    /** Toolbar colour. */
    public String toolbarColor;
    /** Status bar colour. */
    public String statusBarColor;
    /** Toolbar text colour. */
    public String toolbarTextColor;
    /** Toolbar icon colour. */
    public String toolbarIconColor;
    /** Progress colour. */
    public String progressBarColor;
    /** Background colour. */
    public String backgroundColor;
    /** Selection indicator colour. */
    public String indicatorColor;
    /** Camera only (CameraActivity instead of the picker). */
    public boolean cameraOnly;
    /** Multiple selection. */
    public boolean multipleMode;
    /** Folder mode. */
    public boolean folderMode;
    /** Show the selection number. */
    public boolean showNumberIndicator;
    /** Show the camera. */
    public boolean showCamera;
    /** The most images that can be picked. */
    public int maxSize = Integer.MAX_VALUE;
    /** Done button title. */
    public String doneTitle;
    /** Folder list title. */
    public String folderTitle;
    /** Image list title. */
    public String imageTitle;
    /** Folder that camera pictures are saved under. */
    public String saveFolder = DEFAULT_SAVE_FOLDER;
    /** Sub-folder of saveFolder for camera pictures. */
    public String saveSubFolder;
    /** Always show the Done button. */
    public boolean alwaysShowDoneButton;
    /** Images selected when the picker opens. */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    /** Request code. */
    public int requestCode;

    public Config() {
    }

    private Config(Parcel in) {
        toolbarColor = in.readString();
        statusBarColor = in.readString();
        toolbarTextColor = in.readString();
        toolbarIconColor = in.readString();
        progressBarColor = in.readString();
        backgroundColor = in.readString();
        indicatorColor = in.readString();
        cameraOnly = in.readInt() != 0;
        multipleMode = in.readInt() != 0;
        folderMode = in.readInt() != 0;
        showNumberIndicator = in.readInt() != 0;
        showCamera = in.readInt() != 0;
        maxSize = in.readInt();
        doneTitle = in.readString();
        folderTitle = in.readString();
        imageTitle = in.readString();
        saveFolder = in.readString();
        saveSubFolder = in.readString();
        alwaysShowDoneButton = in.readInt() != 0;
        selectedImages = in.createTypedArrayList(Image.CREATOR);
        requestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(toolbarColor);
        out.writeString(statusBarColor);
        out.writeString(toolbarTextColor);
        out.writeString(toolbarIconColor);
        out.writeString(progressBarColor);
        out.writeString(backgroundColor);
        out.writeString(indicatorColor);
        out.writeInt(cameraOnly ? 1 : 0);
        out.writeInt(multipleMode ? 1 : 0);
        out.writeInt(folderMode ? 1 : 0);
        out.writeInt(showNumberIndicator ? 1 : 0);
        out.writeInt(showCamera ? 1 : 0);
        out.writeInt(maxSize);
        out.writeString(doneTitle);
        out.writeString(folderTitle);
        out.writeString(imageTitle);
        out.writeString(saveFolder);
        out.writeString(saveSubFolder);
        out.writeInt(alwaysShowDoneButton ? 1 : 0);
        out.writeTypedList(selectedImages);
        out.writeInt(requestCode);
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
