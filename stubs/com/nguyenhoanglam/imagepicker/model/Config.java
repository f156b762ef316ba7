// Stands in for the image picker library's Config (obfuscated field names): how the picker looks and picks.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Sent to ImagePickerActivity as the "ImagePickerConfig" extra. Colours are "#RRGGBB" strings. */
public class Config implements Parcelable {
    /** The default folder that camera pictures are saved under. */
    public static final String y = Environment.DIRECTORY_PICTURES;

    /** Toolbar colour. */
    public String c;
    /** Status bar colour. */
    public String d;
    /** Toolbar text colour. */
    public String e;
    /** Toolbar icon colour. */
    public String f;
    /** Progress colour. */
    public String g;
    /** Background colour. */
    public String h;
    /** Selection indicator colour. */
    public String i;
    /** Camera only (CameraActivity instead of the picker). */
    public boolean j;
    /** Multiple selection. */
    public boolean k;
    /** Folder mode. */
    public boolean l;
    /** Show the selection number. */
    public boolean m;
    /** Show the camera. */
    public boolean n;
    /** The most images that can be picked. */
    public int o = Integer.MAX_VALUE;
    /** Done button title. */
    public String p;
    /** Folder list title. */
    public String q;
    /** Image list title. */
    public String r;
    /** Folder that camera pictures are saved under. */
    public String t = y;
    /** Sub-folder of t for camera pictures. */
    public String u;
    /** Always show the Done button. */
    public boolean v;
    /** Images selected when the picker opens. */
    public ArrayList<Image> w = new ArrayList<>();
    /** Request code. */
    public int x;

    public Config() {
    }

    private Config(Parcel in) {
        c = in.readString();
        d = in.readString();
        e = in.readString();
        f = in.readString();
        g = in.readString();
        h = in.readString();
        i = in.readString();
        j = in.readInt() != 0;
        k = in.readInt() != 0;
        l = in.readInt() != 0;
        m = in.readInt() != 0;
        n = in.readInt() != 0;
        o = in.readInt();
        p = in.readString();
        q = in.readString();
        r = in.readString();
        t = in.readString();
        u = in.readString();
        v = in.readInt() != 0;
        w = in.createTypedArrayList(Image.CREATOR);
        x = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(c);
        out.writeString(d);
        out.writeString(e);
        out.writeString(f);
        out.writeString(g);
        out.writeString(h);
        out.writeString(i);
        out.writeInt(j ? 1 : 0);
        out.writeInt(k ? 1 : 0);
        out.writeInt(l ? 1 : 0);
        out.writeInt(m ? 1 : 0);
        out.writeInt(n ? 1 : 0);
        out.writeInt(o);
        out.writeString(p);
        out.writeString(q);
        out.writeString(r);
        out.writeString(t);
        out.writeString(u);
        out.writeInt(v ? 1 : 0);
        out.writeTypedList(w);
        out.writeInt(x);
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
