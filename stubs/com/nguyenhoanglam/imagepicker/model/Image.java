// Stands in for the image picker library's Image (obfuscated field names): one picked image.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Returned by ImagePickerActivity in the "ImagePickerImages" list. */
public class Image implements Parcelable {
    /** The image file's absolute path. */
    public String f;

    public Image(String path) {
        f = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(f);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
