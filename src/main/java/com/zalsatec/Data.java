package com.zalsatec;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The settings database, shipped in assets as data.db: table mytable (id, count, anun, txt), rows
 * id 1 to 4 hold the time flag, the final-answer flag, the best result and the language (1 Russian,
 * 2 English) in count; row 1 also holds the player's name (anun) and last name (txt). The question
 * databases Data1, Data2, DataRus1 and DataRus2 are opened the same way from their own files.
 */
public class Data extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public Data(Context context) {
        this(context, "data.db");
    }

    /**
     * Subclasses pass their own file name, which is used both for the asset to copy and for the
     * database file.
     */
    Data(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
        this.name = name;
    }

    /**
     * Copies the shipped database into the app's database folder when it is not there yet.
     */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(name);
        // An existing file is never replaced, so stored settings survive restarts and a changed
        // asset is not copied over an old file.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist yet when nothing has been opened before.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    public void openDataBase() throws SQLException {
        // The tables come only from the copied file, which is why onCreate and onUpgrade do
        // nothing. createDataBase must run first: opening before the copy leaves an empty file
        // under this name, and the copy then skips it.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
