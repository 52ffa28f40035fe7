// Stand-in for the phone's media store, which Robolectric does not have: a ContentProvider for the
// authority "media" that keeps the videos in an SQLite table. The start and the tests register it
// with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // In-memory database: rows last only while this provider lives, unlike the phone's store
        // on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER,"
                + " date_added INTEGER, size INTEGER, duration INTEGER, album TEXT)");
        return true;
    }

    // SQLiteQueryBuilder puts the selection in parentheses, as the phone's media store does.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("video");
        // The uri is ignored, so every query reads the video table.
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    // Like the phone's scanner, fills the name and folder columns from the file's path.
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString("_data"));
        File folder = file.getParentFile();
        values.put("_display_name", file.getName());
        values.put("bucket_id", folder.getPath().toLowerCase().hashCode());
        values.put("bucket_display_name", folder.getName());
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The phone's store deletes matching rows, but this stub throws, as update does.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
