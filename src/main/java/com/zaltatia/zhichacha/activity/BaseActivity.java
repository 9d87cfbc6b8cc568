package com.zaltatia.zhichacha.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens. Each screen sets its own layout and binds its own views.
 */
public class BaseActivity extends AppCompatActivity {
}
