/*
 * Hosts the forgot-password screen: an email field and a submit button whose click goes to
 * ForgotPasswordClickListener, which is given this activity. The toolbar's up button, drawn as an
 * accent-coloured close icon, finishes the activity.
 */
package com.zentalio.earthmiles.views;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class ForgotPasswordActivity extends BaseActivity {

    EditText emailField;
    Button submitButton;

    /**
     * Replaces the base screen name with a fixed label.
     */
    @Override
    public String getScreenName() {
        return "Forgot Password";
    }

    /**
     * Must run after setContentView, because every view here is looked up by id.
     */
    void setupViews(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        IconicsDrawable closeButton = new IconicsDrawable(this, CommunityMaterial.Icon.cmd_close);
        closeButton.sizeDp(24);
        closeButton.colorRes(R.color.theme_accent_colour);
        toolbar.setNavigationIcon(closeButton);
        setTitle("Forgot my password");
        emailField = (EditText)findViewById(R.id.editTextEmail);
        submitButton = (Button)findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_layout);
        setupViews();
    }

    /**
     * Returns true for every item after the base handler runs; only home has an effect here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId()==android.R.id.home){
            ForgotPasswordActivity.this.finish();
        }
        return true;
    }

}
