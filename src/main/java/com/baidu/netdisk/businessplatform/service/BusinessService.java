/*
 * Turns business-platform intents into queued jobs. onHandle reads the intent's action and unpacks
 * its extras. It stores any result receiver in mResultReceiver and then calls the matching
 * interface method. Each of those methods hands the context, its arguments and the stored receiver
 * to a new job on the shared JobExecutor, then clears the receiver. The receiver must therefore be
 * stored before the method runs, which is the order onHandle keeps. The constructor and every
 * method first offer their work to the static Titan interceptor, which may replace the body.
 */
package com.baidu.netdisk.businessplatform.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.businessplatform.io.model.DiscountData;
import com.baidu.netdisk.businessplatform.io.model.GuideConfig;
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter;
import com.baidu.netdisk.businessplatform.io.model.PreferentialActivity;
import com.baidu.netdisk.businessplatform.io.model.quota.UserQuotaInfo;
import com.baidu.netdisk.businessplatform.service.job.DiscountDataJob;
import com.baidu.netdisk.businessplatform.service.job.GetProductStateJob;
import com.baidu.netdisk.businessplatform.service.job.GetQuotaInfoJob;
import com.baidu.netdisk.businessplatform.service.job.GuideConfigJob;
import com.baidu.netdisk.businessplatform.service.job.OpDataJob;
import com.baidu.netdisk.businessplatform.service.job.PreferentialActivityJob;
import com.baidu.netdisk.businessplatform.service.job.SetMsgReadJob;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the executor and context given at construction, plus a receiver slot that onHandle fills
 * and each job-queuing method except notifyUserAction empties.
 */
public final class BusinessService implements IBusiness, IHandlable<IBusiness> {
    // Titan hotfix hook; when set, it may take over constructor and method bodies
    public static Interceptable $ic;
    /**
     * Neither read nor written by the code here; being transient, it is skipped by Java
     * serialization.
     */
    public transient FieldHolder $fh;

    /**
     * Every job this service creates is queued here; it is assigned only on the constructor's
     * non-intercepted path.
     */
    @NotNull
    public JobExecutor jobExecutor;
    /**
     * Passed as the first argument to every job.
     */
    @NotNull
    public Context mContext;

    /**
     * Set by onHandle just before the matching method is called, passed to that method's job, then
     * reset to null right after queuing. It stays null when the intent carried no receiver extra.
     */
    @Nullable
    public ResultReceiver mResultReceiver;

    /**
     * Packs both arguments into an InitContext and offers them to the interceptor before any field
     * is assigned.
     */
    public BusinessService(@NotNull JobExecutor jobExecutor, @NotNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            initContext.initArgs = os;
            os[0] = jobExecutor;
            os[1] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // Bit 1 of the flag means the interceptor runs the init body for this instance; the
            // constructor then returns without assigning the two fields below.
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
     * Queues a GuideConfigJob with the scene id, the optional key data and the stored receiver,
     * then returns null. A LiveData is returned only when the interceptor supplies one.
     */
    @NotNull
    @Override
    public LiveData<Result<GuideConfig>> getGuideConfig(@NotNull Evidence evidence, @NotNull String sceneId, @Nullable String keyData){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048578, this, evidence, sceneId, keyData);
            // A null InterceptResult means the interceptor declined, so the normal body runs; any
            // non-null result ends the call with its objValue.
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new GuideConfigJob(mContext, evidence, sceneId, keyData, mResultReceiver));
        // The receiver has already gone to the job, so clearing it keeps it from being passed to
        // the next job this service queues.
        mResultReceiver = null;
        return null;
    }

    /**
     * Queues a GetProductStateJob for the given product, with the same receiver handoff and null
     * return as getGuideConfig.
     */
    @NotNull
    @Override
    public LiveData<Result<ProductCluster>> getProductCluster(@NotNull Evidence evidence, @NotNull String product) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048577, this, evidence, product);
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new GetProductStateJob(mContext, evidence, product, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * Queues a SetMsgReadJob through addBackgroundJob. Unlike the other methods, it neither passes
     * nor clears mResultReceiver.
     */
    @Override
    public void notifyUserAction(@NotNull Evidence evidence, int msgType) {
        Interceptable interceptable = $ic;
        // The body runs when there is no interceptor or the interceptor returns null; because the
        // method is void, a non-null result just skips the body.
        if (interceptable == null || interceptable.invokeLI(1048579, this, evidence, msgType) == null) {
            jobExecutor.addBackgroundJob(new SetMsgReadJob(mContext, evidence, msgType));
        }
    }

    /**
     * Needs only the evidence; queues a DiscountDataJob with the stored receiver.
     */
    @NotNull
    @Override
    public LiveData<Result<DiscountData>> getDiscountData(@NotNull Evidence evidence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048580, this, evidence);
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new DiscountDataJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * sid is nullable here, but onHandle always passes a boxed int, which is -1 when the extra is
     * missing.
     */
    @NotNull
    @Override
    public LiveData<Result<PreferentialActivity>> getPreferentialActivity(@NotNull Evidence evidence, int activityId, @Nullable Integer sid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLIL(1048576, this, evidence, activityId, sid);
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new PreferentialActivityJob(mContext, evidence, activityId, sid, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * Queues an OpDataJob with the evidence and the stored receiver.
     */
    @NotNull
    @Override
    public LiveData<Result<List<OPUserCenter>>> getOpUserCenters(@NotNull Evidence evidence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048581, this, evidence);
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addJob(new OpDataJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * The only method that uses addSerialJob instead of addJob; the receiver handoff is the same
     * as in the others.
     */
    @NotNull
    @Override
    public LiveData<Result<UserQuotaInfo>> getUserQuotaInfo(@NotNull Evidence evidence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048582, this, evidence);
            if (result != null) {
                return (LiveData) result.objValue;
            }
        }
        jobExecutor.addSerialJob(new GetQuotaInfoJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    /**
     * Dispatches on the intent action. A null action returns at once, and an unknown one reaches
     * the empty default. Each case prepares the extras' class loader, reads extras whose keys join
     * the declared type and parameter name, and calls the matching method.
     */
    @Override
    public void onHandle(@NotNull Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, intent) == null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG": {
                    // make sure the extras can unparcel our own types
                    try {
                        // getExtras() is null for an intent without extras; the resulting
                        // NullPointerException is swallowed below, and the getters that follow
                        // then return their defaults.
                        ClassLoader classLoader = intent.getExtras().getClassLoader();
                        if (classLoader == null) {
                            // With no loader on the bundle, this class's own loader is installed
                            // so the Evidence and ResultReceiver parcels can be rebuilt.
                            classLoader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(classLoader);
                        }
                        // Both classes are loaded here only for the side effect; any failure is
                        // caught and ignored, and unpacking goes on regardless.
                        classLoader.loadClass(ResultReceiver.class.getName());
                        classLoader.loadClass(Evidence.class.getName());
                    } catch (Throwable e) {}

                    //android.os.ResultReceiverresultReceiver
                    mResultReceiver = (ResultReceiver) intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                    //__java.lang.String__sceneId
                    String varSceneId = intent.getStringExtra("__java.lang.String__sceneId");

                    //__java.lang.String__keyData
                    String varKeyData = intent.getStringExtra("__java.lang.String__keyData");


                    // Because mResultReceiver was stored first, getGuideConfig can hand it to its
                    // job. Missing string extras arrive as null.
                    this.getGuideConfig(varEvidence, varSceneId, varKeyData);
                }
                break;
                // Same loader preparation as above, feeding getProductCluster.
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETPRODUCTSTATE": {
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

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                    //__java.lang.String__product
                    String varProduct = intent.getStringExtra("__java.lang.String__product");


                    // The receiver stored just above is consumed and cleared by this call.
                    this.getProductCluster(varEvidence, varProduct);
                }
                break;
                // Reads no receiver, matching notifyUserAction, which takes none; only Evidence is
                // checked against the loader.
                case "com.baidu.netdisk.businessplatform.service.ACTION_SETMSGREAD": {
                    try {
                        ClassLoader classLoader = intent.getExtras().getClassLoader();
                        if (classLoader == null) {
                            classLoader = getClass().getClassLoader();
                            intent.setExtrasClassLoader(classLoader);
                        }
                        classLoader.loadClass(Evidence.class.getName());
                    } catch (Throwable e) {}

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                    //__int__msgType
                    int varMsgType = intent.getIntExtra("__int__msgType", -1);


                    // A missing msgType extra arrives as -1.
                    this.notifyUserAction(varEvidence, varMsgType);
                }
                break;
                // Same preparation as above; only the evidence is read besides the receiver.
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETDISCOUNTDATA": {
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

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");


                    // Queues the discount job with the receiver set just above.
                    this.getDiscountData(varEvidence);
                }
                break;
                // Reads the receiver, the evidence and two int extras.
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETPREFERENTIALACTIVITY": {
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

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                    //__int__activityId
                    int varActivityId = intent.getIntExtra("__int__activityId", -1);

                    //__java.lang.Integer__sid
                    int varSid = intent.getIntExtra("__java.lang.Integer__sid", -1);


                    // Both ints default to -1 when absent; sid is boxed on this call, so it is
                    // never null from here.
                    this.getPreferentialActivity(varEvidence, varActivityId, varSid);
                }
                break;
                // Same preparation as above, with only the evidence and the receiver read.
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETOPUSERCENTERDATA": {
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

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");


                    // Queues the OpDataJob with the receiver set just above.
                    this.getOpUserCenters(varEvidence);
                }
                break;
                // Same preparation as above, feeding the quota request.
                case "com.baidu.netdisk.businessplatform.service.ACTION_GETQUOTAINFO": {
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

                    //__com.baidu.netdisk.account.Evidence__evidence
                    Evidence varEvidence = (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");


                    // Goes through addSerialJob inside getUserQuotaInfo, with the receiver set
                    // just above.
                    this.getUserQuotaInfo(varEvidence);
                }
                break;
                // Unrecognized actions are ignored, and no receiver is stored for them.
                default:
                    break;
            }
        }
    }

}
