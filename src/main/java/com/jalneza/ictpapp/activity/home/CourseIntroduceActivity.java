package com.jalneza.ictpapp.activity.home;

import com.jalneza.ictpapp.base.activity.BaseActivity;

/*课程概览*/
public class CourseIntroduceActivity extends BaseActivity {
}
