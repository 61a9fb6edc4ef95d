package com.branonix.photo.bianji.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.branonix.photo.bianji.App;
import com.branonix.photo.bianji.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecipeDb {

    /**
     * Matches type as a substring, newest id first, and "%" or "_" inside type act as wildcards.
     * Each call opens the database anew and closes it. With no rows, or no database, the list is
     * empty, not null.
     */
    public static List<DataModel> queryRecipesByType(String type) {
        App app = App.getInstance();
        SQLiteDatabase database = new RecipeDb().openOrCopyDatabase(app);
        if (database == null) {
            return new ArrayList<>();
        }
        Cursor cursor = database.rawQuery("select * from caipu where type like ? order by id desc ", new String[]{"%" + type + "%"});
        List<DataModel> list = new ArrayList<>();
        // moveToFirst is false when there are no rows, so the loop body never runs on an empty
        // cursor.
        if (cursor.moveToFirst()) {
            do {
                DataModel coder = new DataModel();
                coder.title = cursor.getString(cursor.getColumnIndex("title"));
                coder.img = cursor.getString(cursor.getColumnIndex("image"));
                coder.content = cursor.getString(cursor.getColumnIndex("content"));
                coder.movieType = cursor.getString(cursor.getColumnIndex("type"));
                list.add(coder);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * The first call copies data.db from assets into the app's databases folder, then calls itself
     * to open the copy. Returns null when the copy fails, and leaves no partial copy behind.
     */
    public SQLiteDatabase openOrCopyDatabase(Context context) {
        String pathStr = context.getDatabasePath("data.db").getParent();
        String path = pathStr + "/data.db";
        File file = new File(path);
        if (file.exists()) {
            //直接打开数据库
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return database;
        } else {
            //创建databases文件夹，写入数据库，打开并返回数据库
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // Only the last folder level is made. False also comes back when the folder already
            // exists, so the result is only logged.
            boolean mkdir = pathFile.mkdir();
            if (mkdir == true) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }

            //读取assets中的数据库，将数据写入databases文件
            try (InputStream is = context.getAssets().open("data.db");
                 //输出流  将数据写入到databases文件中
                 FileOutputStream fos = new FileOutputStream(file)) {
                Log.i("test", is + "");
                //设置缓存
                byte[] buffer = new byte[1024];
                int len = 0; //读取长度
                while ((len = is.read(buffer)) > 0) {
                    //循环写出
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return null;
            }
            // The file now exists, so this call takes the open branch.
            return this.openOrCopyDatabase(context);
        }
    }
}
