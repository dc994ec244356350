// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the app's calls: requestEach
// emits a Permission for each name, at once for those Android already grants; the others are asked
// for through a headless fragment and emitted when Android answers.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            Context context = fragment != null ? fragment.requireContext() : activity;
            List<Permission> granted = new ArrayList<>();
            List<String> asked = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(new Permission(p, true, false));
                } else {
                    asked.add(p);
                }
            }
            Observable<Permission> now = Observable.fromIterable(granted);
            // Permissions that are already granted are emitted before any that have to be asked
            // for, so the results can come out of the requested order. RxPermissions emits them in
            // the order the names were passed.
            return asked.isEmpty() ? now : now.concatWith(requester().request(asked.toArray(new String[0])));
        });
    }

    private RequestFragment requester() {
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    public static class RequestFragment extends Fragment {
        private final SparseArray<ReplaySubject<Permission>> pending = new SparseArray<>();
        private int nextCode = 1;

        Observable<Permission> request(String[] permissions) {
            int code = nextCode++ & 0xff;
            ReplaySubject<Permission> subject = ReplaySubject.create();
            pending.put(code, subject);
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ReplaySubject<Permission> subject = pending.get(requestCode);
            pending.remove(requestCode);
            if (subject == null) return;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onComplete();
        }
    }
}
