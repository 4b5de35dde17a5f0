/*
 * Routes jobs and tasks to executors exposed by a bound Android service, queuing them locally
 * while no executor is available. Each public method locks this instance and looks up the
 * executor; on a miss it starts a bind and queues the item. SchedulerConnection then calls
 * onJobExecutorConnected or onTaskExecutorConnected, which store the executor and replay the
 * queues under the same lock. Disconnection nulls the executors, and queuing resumes.
 */
package com.baidu.netdisk.kernel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.baidu.netdisk.kotlin.job.Job;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.task.BaseTask;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 为连接调度服务提供便利, 服务未连接时先缓存Job和Task, 连接后再提交
 */
public class SchedulerManager {

    public static final String TAG = "SchedulerManager";

    public Context mContext;

    public Class<? extends Service> serviceClass;

    /**
     * True only while a bindService call has succeeded and no disconnect has been reported, so one
     * bind is not repeated; a refused bind leaves it false and the next lookup retries.
     */
    public boolean bound;

    public ServiceConnection mConnection;

    public JobExecutor jobExecutor;

    public TaskExecutor taskExecutor;

    /**
     * Jobs queued by addJob, addJobToFront and addJobToBack while disconnected, all replayed in
     * arrival order through the executor's addJob.
     */
    public ArrayList<Job> pendingJobs;

    /**
     * Jobs queued by submitJob while disconnected, replayed through submitJob after the
     * pendingJobs replay.
     */
    public ArrayList<Job> deferredJobs;

    /**
     * Tasks queued while disconnected, replayed in insertion order through scheduleTask.
     */
    public List<BaseTask> pendingTasks;

    public SchedulerManager(final Context context, final Class service) {
        bound = false;
        mConnection = new SchedulerConnection(this);

        mContext = context;
        serviceClass = service;
        pendingJobs = new ArrayList<Job>();
        deferredJobs = new ArrayList<Job>();
        pendingTasks = new LinkedList<BaseTask>();
    }

    /**
     * Returns the connected executor, or null after starting a bind; callers treat null as the
     * signal to queue the item.
     */
    private JobExecutor getJobExecutor() {
        if (jobExecutor != null) {
            return jobExecutor;
        }

        bindToService();
        return null;
    }

    /**
     * Shares bindToService with getJobExecutor, so a single bind serves both executors.
     */
    private TaskExecutor getTaskExecutor() {
        if (taskExecutor != null) {
            return taskExecutor;
        }

        bindToService();
        return null;
    }

    private void bindToService() {
        if (!bound) {
            try {
                Intent intent = new Intent(mContext, serviceClass);
                // BIND_AUTO_CREATE starts the service if needed; a false return keeps bound false
                // so a later lookup tries again.
                bound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                // A refused bind is only logged; the caller still queues the item, which waits for
                // a later successful bind.
                KernelLog.w(TAG, "bindService failed", e);
            }
        }
    }

    public void addJob(final Job job) {
        synchronized(this) {
            JobExecutor sercieJobExecutor = getJobExecutor();
            if (sercieJobExecutor != null) {
                sercieJobExecutor.addJob(job);
            } else {
                addPendingJob(job);
            }
        }
    }

    public void addHighPriorityTask(final BaseTask job) {
        synchronized(this) {
            // Null tasks are dropped silently here, whereas scheduleTask logs them.
            if (job != null) {
                // Priority levels used here are high 2, medium 1, low 0. scheduleTask takes this
                // same lock again, which Java's reentrant monitors allow.
                job.setPriority(2);
                scheduleTask(job);
            }
        }
    }

    public void addJobToFront(final Job job) {
        synchronized(this) {
            JobExecutor sercieJobExecutor = getJobExecutor();
            if (sercieJobExecutor != null) {
                sercieJobExecutor.addJobToFront(job);
            } else {
                addPendingJob(job);
            }
        }
    }

    public void addMediumPriorityTask(final BaseTask job) {
        synchronized(this) {
            if (job != null) {
                job.setPriority(1);
                scheduleTask(job);
            }
        }
    }

    public void addJobToBack(final Job job) {
        synchronized(this) {
            JobExecutor sercieJobExecutor = getJobExecutor();
            if (sercieJobExecutor != null) {
                sercieJobExecutor.addJobToBack(job);
            } else {
                addPendingJob(job);
            }
        }
    }

    public void addLowPriorityTask(final BaseTask job) {
        synchronized(this) {
            if (job != null) {
                job.setPriority(0);
                scheduleTask(job);
            }
        }
    }

    public void submitJob(final Job job) {
        synchronized(this) {
            JobExecutor sercieJobExecutor = getJobExecutor();
            if (sercieJobExecutor != null) {
                sercieJobExecutor.submitJob(job);
            } else {
                // Queued as deferred rather than pending, so on connection the job goes through
                // submitJob instead of addJob.
                addDeferredJob(job);
            }
        }
    }

    public void scheduleTask(final BaseTask job) {
        synchronized(this) {
            if (job != null) {
                TaskExecutor sercieTaskExecutor = getTaskExecutor();
                if (sercieTaskExecutor != null) {
                    sercieTaskExecutor.scheduleTask(job);
                } else {
                    addPendingTask(job);
                }
            } else {
                KernelLog.d(TAG, "scheduleJob with a null job!!!");
            }
        }
    }

    public boolean isRunning() {
        synchronized(this) {
            // The lookup also starts a bind when disconnected, and this reports false until the
            // executor arrives.
            JobExecutor sercieJobExecutor = getJobExecutor();
            if (sercieJobExecutor == null) {
                return false;
            } else {
                return sercieJobExecutor.isRunning();
            }
        }
    }

    private void addPendingJob(final Job job) {
        // Locks the list itself, matching the lock taken by the drain in onJobExecutorConnected.
        synchronized(pendingJobs) {
            pendingJobs.add(job);
        }
    }

    private void addDeferredJob(final Job job) {
        synchronized(deferredJobs) {
            deferredJobs.add(job);
        }
    }

    private void addPendingTask(final BaseTask job) {
        synchronized(pendingTasks) {
            pendingTasks.add(job);
        }
    }

    /**
     * Runs under this lock, as addJob does, so no job is queued after the drain. A null executor
     * leaves the queues untouched for the next connection.
     */
    synchronized void onJobExecutorConnected(final JobExecutor connectedJobExecutor) {
        if (null == connectedJobExecutor) {
            jobExecutor = null;
        } else {
            jobExecutor = connectedJobExecutor;
            // Pending jobs are replayed before deferred ones, so submitJob(b) then addJob(a) while
            // disconnected reach the executor as addJob(a), submitJob(b).
            synchronized (pendingJobs) {
                for (Job job : pendingJobs) {
                    jobExecutor.addJob(job);
                }
                // Cleared after the loop so each job is replayed exactly once; adds cannot slip in
                // meanwhile because they also need this instance's lock.
                pendingJobs.clear();
            }
            synchronized (deferredJobs) {
                for (Job job : deferredJobs) {
                    jobExecutor.submitJob(job);
                }
                deferredJobs.clear();
            }
        }
    }

    synchronized void onTaskExecutorConnected(final TaskExecutor connectedTaskExecutor) {
        // A null executor, as sent on disconnect, only drops the reference; pendingTasks is kept
        // for the next connection.
        if (null == connectedTaskExecutor) {
            taskExecutor = null;
        } else {
            taskExecutor = connectedTaskExecutor;
            synchronized (pendingTasks) {
                for (BaseTask task : pendingTasks) {
                    taskExecutor.scheduleTask(task);
                }
                pendingTasks.clear();
            }
        }
    }

    /**
     * The bound service's binder must implement this for SchedulerConnection to reach its
     * executors; when either getter returns null, that executor is left as it was.
     */
    public interface ISchedulerBinder {
        JobExecutor getJobExecutor();
        TaskExecutor getTaskExecutor();
    }
}
