package com.cylelia.miniarch.base

import androidx.appcompat.app.AppCompatActivity

/** Plain activity base of the view-binding activities. */
abstract class BaseActivity : AppCompatActivity()
