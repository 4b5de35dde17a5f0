package com.bralatec.themeskin.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.listener.ILoaderListener;
import com.bralatec.themeskin.listener.ISkinUpdate;
import com.bralatec.themeskin.utils.Logger2;
import com.bralatec.themeskin.utils.SkinResources;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current skin: the app's own resources (the default skin) or those of a skin file
 * loaded from the skin folder. A resource of the app is looked up in the skin under the same type
 * and name; what the skin lacks comes from the app.
 */
public class ThemeSkinLoader {
    private static final String TAG = "skinTheme/ThemeSkinLoader";

    private static final ThemeSkinLoader INSTANCE = new ThemeSkinLoader();

    private final List<ISkinUpdate> mObservers = new ArrayList<>();
    private Context mContext;
    private Resources mSkinResources;
    private String mSkinPackageName;

    public static ThemeSkinLoader getInstance() {
        return INSTANCE;
    }

    public static ThemeSkinLoader getThemeResources() {
        return INSTANCE;
    }

    public static ThemeSkinLoader getSkinResources() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDefaultSkin() {
        return mSkinResources == null;
    }

    /**
     * Loads the skin file skinName from the skin folder. On success the observers are told; with
     * no such file, or one that is not a resource package, the default skin stays.
     */
    public void loadSkin(String skinName, ILoaderListener listener) {
        if (mContext == null || TextUtils.isEmpty(skinName)) {
            if (listener != null) {
                listener.onFailed("no context or skin name");
            }
            return;
        }
        File file = new File(ThemeSkinUtils.getSkinDirPath(mContext), skinName);
        Resources resources = null;
        String packageName = null;
        if (file.isFile()) {
            PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(file.getPath(),
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                packageName = info.packageName;
                try {
                    AssetManager assetManager = AssetManager.class.newInstance();
                    Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                    addAssetPath.invoke(assetManager, file.getPath());
                    Resources app = mContext.getResources();
                    resources = SkinResources.createResources(assetManager, app.getDisplayMetrics(),
                            app.getConfiguration());
                } catch (Exception e) {
                    Logger2.e(TAG, "load skin failed: " + e);
                }
            }
        }
        if (resources == null) {
            if (listener != null) {
                listener.onFailed("cannot load " + file);
            }
            return;
        }
        mSkinResources = resources;
        mSkinPackageName = packageName;
        ThemeSkinUtils.saveSkinName(mContext, skinName);
        notifySkinUpdate();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Back to the app's own resources. */
    public void restoreDefaultTheme() {
        mSkinResources = null;
        mSkinPackageName = null;
        if (mContext != null) {
            ThemeSkinUtils.saveSkinName(mContext, null);
        }
        notifySkinUpdate();
    }

    public void register(ISkinUpdate observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregister(ISkinUpdate observer) {
        mObservers.remove(observer);
    }

    public void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(mObservers)) {
            observer.onThemeUpdate();
        }
    }

    private Resources appResources() {
        return mContext.getResources();
    }

    /** The id of resId's counterpart in the skin, or 0. */
    private int skinId(int resId) {
        if (mSkinResources == null || mContext == null) {
            return 0;
        }
        try {
            Resources app = appResources();
            return mSkinResources.getIdentifier(app.getResourceEntryName(resId),
                    app.getResourceTypeName(resId), mSkinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public int getColor(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return mSkinResources.getColor(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return appResources().getColor(resId);
    }

    @SuppressWarnings("deprecation")
    public ColorStateList getColorStateList(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return mSkinResources.getColorStateList(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return appResources().getColorStateList(resId);
    }

    @SuppressWarnings("deprecation")
    public Drawable getDrawable(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return mSkinResources.getDrawable(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return appResources().getDrawable(resId);
    }

    public int getDimensionPixelSize(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return mSkinResources.getDimensionPixelSize(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return appResources().getDimensionPixelSize(resId);
    }
}
