/*
 * Keeps the current experiments keyed by experiment id, plus a separate list of event experiments,
 * and answers which experiments still count toward statistics. Each setter replaces its whole
 * collection under the instance lock, and every reader in this class takes the same lock, so those
 * readers never see a half-replaced set. An experiment counts only while it is marked for upload
 * and its expiry time has not passed. getStatisticList returns matching id/group pairs and
 * getExperimentKeySet returns "expId_groupId" strings. Uploading is handed to an
 * EventStatisticDispatcher that the constructor builds from the context, poster and config.
 */
package com.baidu.abtest;

import android.content.Context;

import com.baidu.abtest.Experiment;
import com.baidu.abtest.utils.LogWrapper;
import com.baidu.abtest.statistic.EventStatisticDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ExperimentStatisticProcessor {
    public static final String TAG = "ExperimentStatisticProcessor";
        public static final int MAX_EXPERIMENT_COUNT = 1000;
        public ExperimentStatisticPoster experimentEnv;
        /**
         * Experiment id to experiment; emptied and refilled as a whole by setExperiments.
         */
        public ConcurrentHashMap<Integer, Experiment> experiments;
        public List<Experiment> eventInfos;
        //事件上报
        public EventStatisticDispatcher statisticManager;

        public ExperimentStatisticProcessor(Context context,
                                            StatisticConfig config,
                                            ExperimentStatisticPoster environment) {
            experimentEnv = environment;
            experiments = new ConcurrentHashMap<Integer, Experiment>();
            eventInfos = new ArrayList<Experiment>();

            // The dispatcher receives the same poster object stored in experimentEnv.
            statisticManager = new EventStatisticDispatcher(context, experimentEnv, config);
        }

    public void setExperiments(HashMap<Integer, Experiment> exps) {
            synchronized (this) {

                // Clear and refill happen inside one lock so locked readers never see the map
                // empty mid-swap. A null argument throws after the clear, which leaves the map
                // empty.
                experiments.clear();
                experiments.putAll(exps);

                LogWrapper.debug(TAG, "set experiment Map," +
                        " experiment count = " + experiments.size());
            }
        }

        public void setEventInfos(List<Experiment> exps) {
            synchronized (this) {

                eventInfos.clear();
                eventInfos.addAll(exps);

                LogWrapper.debug(TAG, "set experiment event info list," +
                        " experiment count = " + eventInfos.size());
            }
        }

        public Experiment getExperiment(int exId) {
            synchronized (this) {
                return experiments.get(exId);
            }
        }

    /**
     * Expiry is compared in whole seconds, because currentTimeMillis is divided by 1000. At
     * 1000500 ms the current time is 1000, so an expire time of 1000 still counts and 999 does
     * not. A null experiment returns false.
     */
    private boolean isNeedAddStatistic(Experiment ex) {
        boolean need = false;
        if (ex != null) {
            long currTime = System.currentTimeMillis() / 1000;
            if (ex.isNeedUpload() && (currTime <= ex.getExpireTime())) {
                need = true;
            } else {
                LogWrapper.debug(TAG, " isNeedAddStatistic, curr time = "
                        + currTime + ", expire time = " + ex.getExpireTime() + ", is need upload = "
                        + ex.isNeedUpload());
            }
        }
        return need;
    }

    public void uploadStatistic() {
        // Sends whatever the dispatcher has collected; it does not read the experiment map.
        statisticManager.flush();

    }
        public HashSet<String> getExperimentKeySet() {
            synchronized (this) {

                Collection<Experiment> exps = experiments.values();
                HashSet<String> keys = buildKeySet(exps);
                return keys;
            }
        }

        /**
         * Returns null when no experiments are loaded, but an empty list when experiments exist
         * and none pass the filter. Callers must handle both cases.
         */
        public ArrayList<IntPair> getStatisticList() {
            synchronized (this) {
                ArrayList<IntPair> res = null;
                //返回统计过滤掉的实验列表

                Collection<Experiment> exps = experiments.values();
                //返回统计过滤掉的实验列表
                if (exps != null && exps.size() > 0) {
                    res = new ArrayList<IntPair>(exps.size());
                    for (Experiment ex : exps) {
                        if (isNeedAddStatistic(ex)) {
                            res.add(new IntPair(ex.getExpId(), ex.getGroupId()));
                        }
                    }
                }

                return res;
            }
        }

        public boolean isExperimentNeedStatistic(int expId) {
            synchronized (this) {
                Experiment ex = experiments.get(expId);
                // An unknown id returns false rather than throwing.
                if (ex == null) return false;
                return isNeedAddStatistic(ex);
            }
        }

        /**
         * Builds keys such as "12_3" for experiment 12, group 3. Unlike getStatisticList, empty
         * input gives an empty set, not null, and duplicate pairs collapse into one key.
         */
        private HashSet<String> buildKeySet(Collection<Experiment> exps) {
            //返回统计过滤掉的实验列表
            HashSet<String> keys = new HashSet<String>();
            if (exps != null && exps.size() > 0) {
                for (Experiment ex : exps) {
                    if (isNeedAddStatistic(ex)) {
                        keys.add(ex.getExpId() + "_" + ex.getGroupId());
                    }
                }
            }
            //返回统计过滤掉的实验列表
            return keys;
        }

    }
