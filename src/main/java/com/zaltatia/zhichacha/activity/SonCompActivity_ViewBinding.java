/*
 * Wires the views of SonCompActivity's layout into that activity's fields and routes clicks on
 * five of them to its onViewClicked method. Each field is filled by looking up a required id under
 * a source view. By default that view is the activity window's decor view, so the layout must
 * already be set when this is built. Clickable views are also kept here so that unbind can detach
 * their listeners. After unbind the activity's view fields are null and this binding cannot be
 * used again.
 */
package com.zaltatia.zhichacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltatia.zhichacha.R;

public class SonCompActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null value is what makes a second
     * unbind throw.
     */
    private SonCompActivity target;
    /**
     * References to each view that gets a click listener, kept only so unbind can remove that
     * listener; views bound without a listener are not stored here.
     */
    private View ivBackView;
    private View llGuimoView;
    private View llLogoView;
    private View tvNextView;
    private View tvGuiMoView;

    /**
     * Uses the window's decor view as the search root, so every id below must be present somewhere
     * in the activity's current content view.
     */
    public SonCompActivity_ViewBinding(SonCompActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an exception naming the field when the id is absent or the
     * view has the wrong type. A layout change that drops or retypes one of these views therefore
     * breaks binding at once, rather than leaving a null field to fail later.
     */
    public SonCompActivity_ViewBinding(final SonCompActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // All five listeners call the same onViewClicked, so the activity must tell the views
        // apart by id; the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in a single call and are not kept in
        // this object.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.llLogo, "field 'llLogo' and method 'onViewClicked'");
        target.llLogo = Utils.castView(view2, R.id.llLogo, "field 'llLogo'", LinearLayout.class);
        this.llLogoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.llGuimo, "field 'llGuimo' and method 'onViewClicked'");
        target.llGuimo = Utils.castView(view3, R.id.llGuimo, "field 'llGuimo'", LinearLayout.class);
        this.llGuimoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
        target.etWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'etWebsite'", EditText.class);
        target.llWebsite = Utils.findRequiredViewAsType(source, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
        target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tvDizhi, "field 'tvDizhi'", TextView.class);
        target.etDizhi = Utils.findRequiredViewAsType(source, R.id.etDizhi, "field 'etDizhi'", EditText.class);
        target.llDizhi = Utils.findRequiredViewAsType(source, R.id.llDizhi, "field 'llDizhi'", LinearLayout.class);
        target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tvLianxiren, "field 'tvLianxiren'", TextView.class);
        target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.etLianxiren, "field 'etLianxiren'", EditText.class);
        target.llLianxiren = Utils.findRequiredViewAsType(source, R.id.llLianxiren, "field 'llLianxiren'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
        target.tvZuoji = Utils.findRequiredViewAsType(source, R.id.tvZuoji, "field 'tvZuoji'", TextView.class);
        target.etZuoji = Utils.findRequiredViewAsType(source, R.id.etZuoji, "field 'etZuoji'", EditText.class);
        target.llZuoji = Utils.findRequiredViewAsType(source, R.id.llZuoji, "field 'llZuoji'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view4, R.id.tvNext, "field 'tvNext'", TextView.class);
        this.tvNextView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvGuiMo, "field 'tvGuiMo' and method 'onViewClicked'");
        target.tvGuiMo = Utils.castView(view5, R.id.tvGuiMo, "field 'tvGuiMo'", TextView.class);
        this.tvGuiMoView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears in a fixed order: first the target reference, so any later call throws, then every
     * bound activity field, then the click listeners. Removing the listeners matters because each
     * one captures the activity.
     */
    @Override
    public void unbind() {
        SonCompActivity target = this.target;
        // A second call fails here, before it can touch the fields that were already nulled below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBack = null;
        target.rlHeader = null;
        target.tvName = null;
        target.etName = null;
        target.llName = null;
        target.ivLogo = null;
        target.llLogo = null;
        target.llGuimo = null;
        target.tvWebsite = null;
        target.etWebsite = null;
        target.llWebsite = null;
        target.tvDizhi = null;
        target.etDizhi = null;
        target.llDizhi = null;
        target.tvLianxiren = null;
        target.etLianxiren = null;
        target.llLianxiren = null;
        target.tvPhone = null;
        target.etPhone = null;
        target.llPhone = null;
        target.tvZuoji = null;
        target.etZuoji = null;
        target.llZuoji = null;
        target.tvNext = null;
        target.tvGuiMo = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.llLogoView.setOnClickListener(null);
        this.llLogoView = null;
        this.llGuimoView.setOnClickListener(null);
        this.llGuimoView = null;
        this.tvNextView.setOnClickListener(null);
        this.tvNextView = null;
        this.tvGuiMoView.setOnClickListener(null);
        this.tvGuiMoView = null;
    }
}
