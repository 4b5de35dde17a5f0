/*
 * Turns skin-related intents into queued jobs. onHandle reads the action, unpacks the skin type,
 * evidence and other extras, stores the result receiver in mResultReceiver and calls the matching
 * method. Each method passes the context, its arguments and that receiver to a new job on the
 * JobExecutor, clears the receiver and returns null. The receiver must be stored before the method
 * runs, the order onHandle keeps. The constructor and every method first offer their work to the
 * static Titan interceptor.
 */
package com.baidu.netdisk.businessplatform.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.businessplatform.service.job.GetChainSkinJob;
import com.baidu.netdisk.businessplatform.service.job.GetChainSkinList;
import com.baidu.netdisk.businessplatform.service.job.SetChainSkinJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the executor and context given at construction, plus a receiver slot that onHandle fills
 * and each method empties after queuing its job.
 */
public final class SkinService implements ISkin, IHandlable<ISkin> {
    // Titan hotfix hook; when set, it may take over constructor and method bodies
    public static Interceptable $ic;
    /**
     * Neither read nor written here; as a transient field, it is skipped by Java serialization.
     */
    public transient FieldHolder $fh;
    @NotNull
    public JobExecutor jobExecutor;
    @NotNull
    public Context mContext;
    /**
     * Filled by onHandle just before the call and reset to null once the job holding it is queued.
     */
    @Nullable
    public ResultReceiver mResultReceiver;

    /**
     * Like the business service constructor: if the interceptor sets bit 1 of the flag, it runs
     * the init body and the fields are left unassigned here.
     */
    public SkinService(@NotNull JobExecutor jobExecutor, @NotNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            initContext.initArgs = os;
            os[0] = jobExecutor;
            os[1] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // Non-intercepted path: keep the executor and context for the job-building methods.
        this.jobExecutor = jobExecutor;
        this.mContext = context;
    }

    /**
     * Reached from the ACTION_GETSKINLIST case; queues a GetChainSkinList job with the skin type,
     * the evidence and the stored receiver.
     */
    @NotNull
    @Override
    public LiveData<Result<Integer>> getSkinId(int skinType, @NotNull Evidence evidence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048576, this, skinType, evidence);
            if (result != null) {
                // A non-null interceptor result supplies the LiveData; otherwise the method queues
                // its job and returns null.
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new GetChainSkinList(mContext, skinType, evidence, mResultReceiver));
        // The job now owns the receiver; clearing it keeps it from being passed to the next job.
        mResultReceiver = null;
        return null;
    }

    /**
     * Reached from the ACTION_SETSKIN case; the job queued is SetChainSkinJob, which also carries
     * the id string.
     */
    @NotNull
    @Override
    public LiveData<Result<Integer>> getSkinIdByKey(int skinType, @NotNull Evidence evidence, @NotNull String id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeILL(1048577, this, skinType, evidence, id);
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new SetChainSkinJob(mContext, skinType, evidence, id, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * Reached from the ACTION_GETSKIN case; uk may be null and is passed through unchanged with
     * isSharePage.
     */
    @NotNull
    @Override
    public LiveData<Result<SkinInfo>> getSkin(int skinType, @NotNull Evidence evidence, @Nullable String uk, boolean isSharePage) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // With four mixed arguments, the interceptor is called through invokeCommon with an
            // Object array, so skinType and isSharePage are boxed.
            InterceptResult result = interceptable.invokeCommon(1048578, this, new Object[]{skinType, evidence, uk, isSharePage});
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new GetChainSkinJob(mContext, skinType, evidence, uk, isSharePage, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * Dispatches on the intent action; a null action returns at once. The switch has no default,
     * so an unknown action does nothing and leaves the receiver slot untouched.
     */
    @Override
    public void onHandle(@NotNull Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, intent) == null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETSKINLIST": {
                    // make sure the extras can unparcel our own types
                    try {
                        // With no extras, getExtras() is null and the NullPointerException is
                        // swallowed below; the getters then return their defaults.
                        ClassLoader classLoader = intent.getExtras().getClassLoader();
                        if (classLoader == null) {
                            classLoader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(classLoader);
                        }
                        // Both classes are loaded only for the side effect; any failure is ignored
                        // and unpacking continues.
                        classLoader.loadClass(ResultReceiver.class.getName());
                        classLoader.loadClass(Evidence.class.getName());
                    } catch (Throwable e) {}

                    //android.os.ResultReceiverresultReceiver
                    mResultReceiver = (ResultReceiver) intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                    //__int__skinType
                    int varSkinType = intent.getIntExtra("__int__skinType", -1);

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");


                    // A missing skinType extra arrives as -1, and a missing evidence as null.
                    this.getSkinId(varSkinType, varEvidence);
                }
                break;
                // Same loader preparation, then the extra id string is read as well.
                case "com.baidu.netdisk.businessplatform.service.ACTION_SETSKIN": {
                    try {
                        ClassLoader classLoader = intent.getExtras().getClassLoader();
                        if (classLoader == null) {
                            classLoader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(classLoader);
                        }
                        classLoader.loadClass(ResultReceiver.class.getName());
                        classLoader.loadClass(Evidence.class.getName());
                    } catch (Throwable e) {}

                    //android.os.ResultReceiverresultReceiver
                    mResultReceiver = (ResultReceiver) intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                    //__int__skinType
                    int varSkinType = intent.getIntExtra("__int__skinType", -1);

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                    //__java.lang.String__id
                    String varId = intent.getStringExtra("__java.lang.String__id");


                    // A missing id extra arrives as null despite the parameter's NotNull
                    // annotation.
                    this.getSkinIdByKey(varSkinType, varEvidence, varId);
                }
                break;
                // Reads the most extras of any case: type, evidence, uk and the share-page flag.
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETSKIN": {
                    try {
                        ClassLoader classLoader = intent.getExtras().getClassLoader();
                        if (classLoader == null) {
                            classLoader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(classLoader);
                        }
                        classLoader.loadClass(ResultReceiver.class.getName());
                        classLoader.loadClass(Evidence.class.getName());
                    } catch (Throwable e) {}

                    //android.os.ResultReceiverresultReceiver
                    mResultReceiver = (ResultReceiver) intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                    //__int__skinType
                    int varSkinType = intent.getIntExtra("__int__skinType", -1);

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                    //__java.lang.String__uk
                    String varUk = intent.getStringExtra("__java.lang.String__uk");

                    //__boolean__isSharePage
                    boolean varIsSharePage = intent.getBooleanExtra("__boolean__isSharePage", false);


                    // isSharePage defaults to false and skinType to -1 when their extras are
                    // absent.
                    this.getSkin(varSkinType, varEvidence, varUk, varIsSharePage);
                }
                break;
            }
        }
    }

}
