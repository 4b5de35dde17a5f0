/*
 * Describes one compression job: source path, output path, target path, priority and level, plus
 * state codes for tracking. Equality and hashing rest on the source path, priority and level only.
 */
package com.baidu.netdisk.compress;

public class CompressTask {

    public interface State {
        int NOT_FOUND = -1;
        int PENDING = 100;
        int RUNNING = 104;
        int FAILED = 106;
        int SUCCESS = 110;
    }

    /**
     * 源文件路径
     */
    public String sourcePath;

    /**
     * 压缩文件路径
     */
    public String outputPath;

    /**
     * 目标文件路径，初始为源文件路径
     */
    public String targetPath;

    /**
     * 压缩优先级
     */
    public int priority;

    /**
     * 压缩等级
     */
    public int compressLevel;

    public CompressTask(String path, int priority, int level) {
        sourcePath = path;
        this.priority = priority;
        this.compressLevel = level;
        // Target starts as the source, so a task built with a source path has a target path from
        // the start.
        this.targetPath = sourcePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CompressTask that = (CompressTask) o;
        if (priority != that.priority) {
            return false;
        }
        if (compressLevel != that.compressLevel) {
            return false;
        }
        // Two null source paths count as equal; outputPath and targetPath never affect equality.
        return !(sourcePath != null ? !sourcePath.equals(that.sourcePath) : that.sourcePath != null);
    }

    @Override
    public int hashCode() {
        // Hashing folds in the same three fields as equals, so equal tasks hash alike in sets or
        // maps.
        int result = sourcePath != null ? sourcePath.hashCode() : 0;
        result = 31 * result + priority;
        result = 31 * result + compressLevel;
        return result;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String mOutputPath) {
        this.outputPath = mOutputPath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void clearCache() {
    }

    public int getState() {
        return 0;
    }
}
