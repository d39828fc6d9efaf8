/*
 * Shows a welcome screen that sends the user to sign-in, to registration, or to the sign-in screen
 * flagged for tourist mode. onCreate inflates the layout, makes the activity the click listener
 * for three views and styles the skip text. onClick then picks the destination by the clicked
 * view's id.
 */
package cn.ralravik.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import cn.ralravik.Register.YDRegWelcomeActivity;
import cn.ralravik.baseActivity.BaseActivity;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dortafen.sport.R;

public class YDWelcomeActivity extends BaseActivity implements View.OnClickListener {

    TextView policyTv;

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, but each one tests a different id, so only
        // one branch matches per click.
        if (v.getId() == R.id.welcome_login){
            Intent intent = new Intent(YDWelcomeActivity.this, V2LoginActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.welcome_joinnow){
            Intent intent = new Intent(YDWelcomeActivity.this, YDRegWelcomeActivity.class);
            startActivity(intent);
        }
        // This opens the same screen as the login button and differs only by the boolean extra
        // TOURISTS_MODE set to true.
        if (v.getId() == R.id.tv_regwelcome_policy) {
            Intent intent = new Intent(YDWelcomeActivity.this, V2LoginActivity.class);
            intent.putExtra("TOURISTS_MODE", true);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydwelcome);

        findViewById(R.id.welcome_joinnow).setOnClickListener(this);
        findViewById(R.id.welcome_login).setOnClickListener(this);
        policyTv = findViewById(R.id.tv_regwelcome_policy);
        policyTv.setOnClickListener(this);
        // Both spans cover 0 to length, so the underline and the white colour apply to the whole
        // string, whatever text the resource holds.
        SpannableString spannableString = new SpannableString(getString(R.string.login_skip_direct_access));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        policyTv.setText(spannableString);
    }
}
