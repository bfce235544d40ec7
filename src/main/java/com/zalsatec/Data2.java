package com.zalsatec;

import android.content.Context;

/**
 * The English harder questions, shipped in assets as data2.db:
 * table mytable (apc the question, pat1 the right answer, pat2 to pat4 wrong ones, kaz the
 * question's author).
 */
public class Data2 extends Data {
    public Data2(Context context) {
        // The asset and the database file share this name; see Data.createDataBase.
        super(context, "data2.db");
    }
}
