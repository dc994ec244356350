/*
 * The screen starts with an empty edit box showing the caller's hint; back finishes without
 * calling setResult, so the caller receives RESULT_CANCELED and no data.
 */
package com.jalneza.ictpapp.activity.personCenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseActivity;

/**
 * 修改单项信息：输入提示取自"hint"，保存后以RESULT_OK和"message"返回输入内容
 */
public class UpdateMessageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private TextView tv_title;
    private TextView tv_save;
    private EditText et_message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_message;
    }

    @Override
    protected void initView() {
        super.initView();
        String hint = getIntent().getStringExtra("hint");
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("修改信息");
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        et_message = findViewById(R.id.et_message);
        et_message.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Trimming makes input of only spaces count as empty; "  abc " is returned as
                // "abc".
                String message = et_message.getText().toString().trim();
                if (message.length() == 0) {
                    // The hint doubles as the error message, so it should tell the user what to
                    // enter.
                    Toast.makeText(this, et_message.getHint(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("message", message);
                    // The result must be set before finish for the caller's onActivityResult to
                    // receive RESULT_OK and the text under "message".
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
