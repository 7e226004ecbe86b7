/*
 * Lets the user pick photos in a grid. list backs the adapter and sendList holds the picked
 * entries; a tap flips an entry's isHave flag and moves the entry into or out of sendList. The
 * send button's ShowPhotoClickListener and the permission callback both receive this activity.
 * Reading photos needs a permission, which is requested at the end of onCreate. getPhotoInfo
 * queries MediaStore and returns a new collection without touching list.
 */
package com.lornetec.live800lib.ui.activity;

import android.Manifest;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lornetec.live800lib.ui.adapter.PhotoInfoAdapter;
import com.lornetec.live800lib.ui.entily.PhotoEntity;
import com.lornetec.live800lib.util.MResource;
import com.lornetec.live800lib.util.permission.LIVPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The photo picker: the device's photos, newest first; a tap picks or unpicks one, send hands
 * the picked ones to the chat (ShowPhotoClickListener).
 */
public class ShowPhotoActivity extends BaseActivity {

    View progressBar;
    /**
     * Holds the picked photos in the order they were tapped, kept in step with each entry's isHave
     * flag by the item click handler.
     */
    List<PhotoEntity> sendList = new ArrayList<>();
    /**
     * Backs the grid adapter, so changes to it show only after notifyDataSetChanged.
     */
    ArrayList<PhotoEntity> list = new ArrayList<>();
    PhotoInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_show_photo"));
        progressBar = findViewById(MResource.getIdByName(this, "id", "liv_progressbar"));
        GridView gridView = (GridView) findViewById(MResource.getIdByName(this, "id", "liv_gridview"));
        adapter = new PhotoInfoAdapter(list, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoEntity photo = list.get(position);
                // The flag is flipped first, and the entry is then added or removed according to
                // the new value. List.remove matches entries by PhotoEntity's equals.
                photo.setIsHave(!photo.getIsHave());
                if (photo.getIsHave()) {
                    sendList.add(photo);
                } else {
                    sendList.remove(photo);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(MResource.getIdByName(this, "id", "liv_send_btn")).setOnClickListener(new ShowPhotoClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "liv_back_iv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On Android 13 (TIRAMISU) and later, images are read under READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE, so the requested permission depends on the running version.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        LIVPermissions.with(this).permissions(permission).request(new ShowPhotoPermissionCallback(this));
    }

    /** The device's photos from MediaStore, newest first. */
    Collection<PhotoEntity> getPhotoInfo() {
        List<PhotoEntity> photos = new ArrayList<>();
        // The projection order, file path (DATA) then display name, is what getString(0) and
        // getString(1) below rely on. Sorting by DATE_MODIFIED descending puts the newest photos
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // The query may return null, in which case an empty collection is returned.
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoEntity photo = new PhotoEntity();
                photo.setPath(cursor.getString(0));
                photo.setName(cursor.getString(1));
                photo.setIsHave(false);
                photos.add(photo);
            }
        } finally {
            // Closing the cursor in finally releases it even if reading a row throws.
            cursor.close();
        }
        return photos;
    }
}
