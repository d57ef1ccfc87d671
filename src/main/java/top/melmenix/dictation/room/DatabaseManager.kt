/*
 * Builds and holds a single Room AppDatabase on the application context. Queries may run on the
 * main thread, and a schema version mismatch drops and rebuilds the data instead of migrating.
 */
package top.melmenix.dictation.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import top.melmenix.common.app.App

object DatabaseManager {

    /**
     * initDatabase must set this before db or instance is read, since reading an unset lateinit
     * field throws.
     */
    lateinit var db: AppDatabase

    val instance: AppDatabase get() = db

    fun initDatabase() {
        db = Room.databaseBuilder(
            App.instance,
            AppDatabase::class.java,
            "top.melmenix.dictation" //数据库名称
        )
            .allowMainThreadQueries() //主线程也可以使用数据库
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }
            })
            .fallbackToDestructiveMigration()
            .build()
    }

}
