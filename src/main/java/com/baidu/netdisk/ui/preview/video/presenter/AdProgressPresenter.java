/*
 * Simulates a progress value that climbs toward 100 along curves of three random, eased segments.
 * start sets the duration and timeout budgets, scheduleSegments lays out a curve from
 * baseProgress, and getProgress turns the time since startTimeMs into a value. When the last
 * segment runs out, getProgress rebases through updateProgress and lays out a fresh curve unless
 * 100 was reached. beginFinishing freezes the value, then lays out a curve ending exactly at 100.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.Random;

public class AdProgressPresenter {
    public static final String TAG = "AdProgressPresenter";
    public static final double PI = 3.14159265;
    public static final int SEGMENT_COUNT = 3;
    public Segment[] segments = new Segment[SEGMENT_COUNT];
    public long timeoutMs = 0;
    public long durationMs = 0;
    public long startTimeMs = 0;
    public int baseProgress = 0;
    public int maxProgress = 100;
    public int progressLimit = 100;
    public boolean needsSchedule = true;
    public boolean finishing = false;
    public boolean completed = false;
    public boolean timedOut = false;
    public boolean frozen = false;

    class Segment {
        public int percent;
        public long time;
    }

    public AdProgressPresenter() {
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            segments[i] = new Segment();
        }
    }

    public void start(long durationSeconds, long timeoutSeconds) {
        if (timeoutSeconds < durationSeconds) {
            // The timeout is never shorter than the duration: start(10, 5) gives 10000 ms for
            // both.
            timeoutMs = durationSeconds * 1000;
        } else {
            timeoutMs = timeoutSeconds * 1000;
        }
        durationMs = durationSeconds * 1000;
        startTimeMs = System.currentTimeMillis();
        baseProgress = 0;
        needsSchedule = true;
        finishing = false;
        timedOut = false;
        frozen = false;
        completed = false;
    }

    // 为三个段生成新的随机百分比和时长。
    public void scheduleSegments() {
        if (!needsSchedule) {
            return;
        }
        frozen = false;
        needsSchedule = false;
        completed = false;
        long totalTime = durationMs;
        if (totalTime <= 0) {
            // When the duration budget is used up, a finishing curve lasts 1 s and a normal one 10
            // s.
            totalTime = finishing ? 1000 : 10_000;
        }
        startTimeMs =  System.currentTimeMillis();
        // Normal curves cover 70 to 90 percent of the gap, so progress stays below 100 until
        // finishing asks for the whole gap. Example: baseProgress 0, random 80 and 10000 ms give
        // remaining 80, percents 13..40 and times 1666..5000 ms.
        int remaining = scaleToRemaining(finishing ? 100 : randomBetween(70, 90));
        int minPct = remaining / SEGMENT_COUNT / 2;
        int maxPct = remaining / 2;
        long minTime = totalTime / SEGMENT_COUNT / 2;
        long maxTime =  totalTime / 2;
        int allocatedPercent = 0;
        for (int i = 0; i < SEGMENT_COUNT - 1; i++) {
            int pct = randomBetween(minPct, maxPct);
            long time = randomLong(minTime, maxTime);
            segments[i].percent = pct;
            allocatedPercent += pct;
            segments[i].time = time;
            totalTime -= time;
        }
        // The last segment takes what the first two leave, so percents sum exactly to remaining;
        // two picks of at most remaining / 2 keep it from going negative.
        segments[SEGMENT_COUNT - 1].percent = remaining - allocatedPercent;
        segments[SEGMENT_COUNT - 1].time = totalTime;
    }

    // 将当前进度冻结在给定值。一旦进度达到 100 ，进度就不能重置。
    private void updateProgress(int progress) {
        needsSchedule = true;
        baseProgress = progress;
        if (baseProgress == 100) {
            completed = true;
        }
        // scheduleSegments resets startTimeMs, so elapsed covers only the current curve and each
        // stretch is charged to the budgets once.
        long elapsed = System.currentTimeMillis() - startTimeMs;
        durationMs = durationMs - elapsed;
        timeoutMs = timeoutMs - elapsed;
        if (durationMs < 0) {
            durationMs = 0;
        }
        if (timeoutMs <= 0) {
            timedOut = true;
        }
        KernelLog.d(TAG,"mProgressDuration: " + durationMs + " mProgressTimeout: " + timeoutMs);
    }

    // 冻结当前进度
    public void freeze() {
        if (frozen) {
            return;
        }
        // Storing the value as baseProgress and setting needsSchedule lets the next
        // scheduleSegments build its curve from here.
        updateProgress(getProgress());
        frozen = true;
    }

    // 重置曲线（用于重新开始进度值，而不让它急剧增长到 100%）
    private void resetSegments() {
        finishing = false;
        scheduleSegments();
    }

    // 开始将进度结束到 100%
    public void beginFinishing() {
        if (finishing) {
            return;
        }
        finishing = true;
        // Freezing first sets needsSchedule, without which scheduleSegments would return at once;
        // with finishing set, the new curve spans the full gap to 100.
        freeze();
        scheduleSegments();
    }

    // 缩放百分比到可以达到的最大进度
    private int scaleToRemaining(int percent) {
        // Example: baseProgress 40 and percent 80 give 60 * 80 / 100 = 48.
        return (100 - baseProgress) * percent / 100;
    }

    //生成 min 和 max 之间的随机数
    private int randomBetween(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    //生成 min 和 max 之间的随机数
    private long randomLong(long min, long max) {
        return min + (long) (new Random().nextDouble() * (max - min));
    }

    // 缓入缓出曲线
    private double easeInOut(double t) {
        return 0.5 - Math.cos(t * PI) / 2;
    }

    public int getProgress() {
        if (frozen || completed) {
            return baseProgress;
        }
        long timeLeft = System.currentTimeMillis() - startTimeMs;
        int progress = baseProgress;
        int segment = 0;
        // Elapsed segments add their full percent; the last segment's fraction is clamped to 1.
        // Example: segments 3000/20, 2000/30, 5000/30 at 4000 ms stop in segment 1 with fraction
        // 0.5, eased 0.5, giving 20 + 15 = 35.
        while (segment < SEGMENT_COUNT - 1) {
            long newTime = timeLeft - segments[segment].time;
            if (newTime <= 0) {
                break;
            }
            progress += segments[segment].percent;
            timeLeft = newTime;
            segment += 1;
        }
        double percentage;
        if (segments[segment].time > 0) {
            percentage = timeLeft * 1.0 / segments[segment].time;
        } else {
            percentage = 1;
        }

        if (percentage > 1) {
            percentage = 1;
        }
        percentage = easeInOut(percentage);
        if (percentage > 1) {
            percentage = 1.0;
        }
        int progressIncrease = (int)(segments[segment].percent * percentage);
        int progressWithIncrease = progress + progressIncrease;
        if (segment == SEGMENT_COUNT - 1 && percentage == 1) {
            updateProgress(progressWithIncrease);
            // 曲线走完但未到 100% 时重新生成曲线
            if (!completed) {
                resetSegments();
            }
        }
        return progressWithIncrease;
    }

    public boolean isComplete() {
        return completed;
    }

    public boolean isTimedOut() {
        return timedOut;
    }
}
