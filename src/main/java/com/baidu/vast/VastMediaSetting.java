/*
 * Holds process-wide settings for the media SDK and loads its native libraries on demand. Callers
 * get the shared instance, store library paths and log settings, then call a loader for the
 * player, editor, probe or super-resolution libraries. Each loader tries the explicit file paths
 * first and falls back to libraries loaded by short name. A per-group flag records success, so
 * later calls skip loading, while a failed call leaves the flag unset and a later call tries
 * again.
 */
package com.baidu.vast;

/**
 * Vast 媒体 SDK 配置
 */
public class VastMediaSetting {

    /**
     * Created lazily by getInstance; stays null until the first call.
     */
    public static VastMediaSetting sInstance = null;
    public static final String DEFAULT_VERSION = "1.6.1.48";
    /**
     * Status codes reported by getPaddleMobileLoadSoSatus and stored in loadPaddleMobileSoSatus.
     */
    public static final int NO_LOAD = 0;
    public static final int LOADED_GPU_SO = 1;
    public static final int LOADED_CPU_SO = 2;
    public static final int LOADED_DEFAULT_SO = 3;

    public boolean isBuildSuperResolution;
    public boolean isLoadPaddleMobileSo;
    public String gpuVerSoPath;
    public String cpuVerSoPath;
    /**
     * Holds one of the four status codes and is written only by loadSuperResolutionDependSo.
     */
    public int loadPaddleMobileSoSatus;
    public String playerSoPath;
    public String editorSoPath;
    public String probeSoPath;
    public String coreSoPath;
    /**
     * Once-only flags: each is set true after its loader succeeds.
     */
    public boolean isLoadPlayerSo;
    public boolean isLoadEditorSo;
    public boolean isLoadProbeSo;

    public IPlayer.IPlayerLogListener ubcLogListener;
    public ISettingConstant.LogLevel ubcLogLevel;
    public ISettingConstant.LogLevel logLevel;

    public static VastMediaSetting getInstance() {
        // Locking on the class makes concurrent first calls share one instance.
        synchronized (VastMediaSetting.class) {
            if (sInstance == null) {
                sInstance = new VastMediaSetting();
            }
            return sInstance;
        }
    }

    /**
     * 设置paddlemobile so的路径，规则如下：
     * 1. 如果gpuVerSo不为null，以gpu版本为优先，此时会先检测OpenCL lib是否存在，如若存在，则装载gpuVerSo；OpenCL lib不存在，则装
     *    载cpuVerSo(cpuVerSo若为null，装默认cpu版本so)
     * 2. 如果gpuVerSo为null，装cpuVerSo(cpuVerSo若为null，装默认cpu版本so)
     */
    public void setPaddleMobileSoPath(String cpuVerSo, String gpuVerSo) {
        // Only stores the paths; they take effect only if set before loadSuperResolutionDependSo
        // first succeeds.
        cpuVerSoPath = cpuVerSo;
        gpuVerSoPath = gpuVerSo;
    }

    /**
     * If the core path or a group's own path is null, that group's loader uses only the libraries
     * loaded by short name.
     */
    public void setVastMediaSoPath(String playerVerSo, String editorVerSo, String probeVerSo, String coreSo) {
        playerSoPath = playerVerSo;
        editorSoPath = editorVerSo;
        probeSoPath = probeVerSo;
        coreSoPath = coreSo;
    }

    public String getVastMediaVersion() {
        // Loads the player libraries as a side effect; the native version is queried only when
        // they load, and DEFAULT_VERSION is returned otherwise.
        if (loadPlayerDependSo()) {
            return Media.getSDKVersion();
        }
        return DEFAULT_VERSION;
    }

    public boolean getIsBuildSuperResolution() {
        return isBuildSuperResolution;
    }

    /**
     * 获取当前paddlemobile库的装载情况
     * @return 1,表示装载了GPU版本的；2表示装载了CPU版本的；3表示装载了默认CPU版本的；0表示未装载
     */
    public int getPaddleMobileLoadSoSatus() {
        return loadPaddleMobileSoSatus;
    }

    public boolean loadSuperResolutionDependSo() {
        // When isBuildSuperResolution is false, nothing is loaded, but the flag is still set and
        // the call returns true.
        if (!isLoadPaddleMobileSo) {
            if (isBuildSuperResolution) {
                // The GPU branch needs a non-empty GPU path and a successful load of "OpenCL" by
                // name. For example, if OpenCL loads, the GPU file fails and the CPU file loads,
                // the status becomes LOADED_CPU_SO (2).
                if (gpuVerSoPath != null && !gpuVerSoPath.isEmpty() && loadSo("OpenCL", true)) {
                    if (!loadSo(gpuVerSoPath, false)) {
                        // A null CPU path makes loadSo return false here, which goes straight to
                        // the default library.
                        if (!loadSo(cpuVerSoPath, false)) {
                            if (loadSo("paddle-mobile", true)) {
                                loadPaddleMobileSoSatus = LOADED_DEFAULT_SO;
                            } else {
                                loadPaddleMobileSoSatus = NO_LOAD;
                                return false;
                            }
                        } else {
                            loadPaddleMobileSoSatus = LOADED_CPU_SO;
                        }
                    } else {
                        loadPaddleMobileSoSatus = LOADED_GPU_SO;
                    }
                } else {
                    // Without a usable GPU path or OpenCL, the order is the explicit CPU path,
                    // then the default library.
                    if (cpuVerSoPath != null && !cpuVerSoPath.isEmpty()) {
                        if (!loadSo(cpuVerSoPath, false)) {
                            if (loadSo("paddle-mobile", true)) {
                                loadPaddleMobileSoSatus = LOADED_DEFAULT_SO;
                            } else {
                                loadPaddleMobileSoSatus = NO_LOAD;
                                return false;
                            }
                        } else {
                            loadPaddleMobileSoSatus = LOADED_CPU_SO;
                        }
                    } else {
                        if (loadSo("paddle-mobile", true)) {
                            loadPaddleMobileSoSatus = LOADED_DEFAULT_SO;
                        } else {
                            loadPaddleMobileSoSatus = NO_LOAD;
                            return false;
                        }
                    }
                }
            }
            // Reached only when a library loaded; each failure above returns false first, so the
            // flag stays clear.
            isLoadPaddleMobileSo = true;
        }
        return true;
    }

    public boolean loadPlayerDependSo() {
        if (!isLoadPlayerSo) {
            // Explicit paths are used only when both the player path and the core path are set.
            if (playerSoPath != null && coreSoPath != null) {
                // The core library comes first, from its path or else from "vastcore".
                // Short-circuit evaluation skips the fallback once the path loads.
                if (loadSo(coreSoPath, false) || loadSo("vastcore", true)) {
                    if (!loadSo(playerSoPath, false)) {
                        if (!loadSo("media_player", true)) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                if (loadSo("vastcore", true)) {
                    if (!loadSo("media_player", true)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            // Set only after the core library and a player library both loaded.
            isLoadPlayerSo = true;
        }
        return true;
    }

    public boolean loadEditorDependSo() {
        if (!isLoadEditorSo) {
            // Follows the same order as loadPlayerDependSo, with "media_editor" as the fallback.
            if (editorSoPath != null && coreSoPath != null) {
                if (loadSo(coreSoPath, false) || loadSo("vastcore", true)) {
                    if (!loadSo(editorSoPath, false)) {
                        if (!loadSo("media_editor", true)) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                if (loadSo("vastcore", true)) {
                    if (!loadSo("media_editor", true)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            isLoadEditorSo = true;
        }
        return true;
    }

    public boolean loadProbeDependSo() {
        if (!isLoadProbeSo) {
            // Follows the same order as loadPlayerDependSo, with "meta_probe" as the fallback.
            if (probeSoPath != null && coreSoPath != null) {
                if (loadSo(coreSoPath, false) || loadSo("vastcore", true)) {
                    if (!loadSo(probeSoPath, false)) {
                        if (!loadSo("meta_probe", true)) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                if (loadSo("vastcore", true)) {
                    if (!loadSo("meta_probe", true)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            isLoadProbeSo = true;
        }
        return true;
    }

    private Boolean loadSo(String so, boolean isLoadLibrary) {
        // Null or empty names return false without calling the loader.
        if (so != null && !so.isEmpty()) {
            try {
                // loadLibrary takes a short name that the platform maps to a file on its library
                // path, while load needs a full file path.
                if (isLoadLibrary) {
                    System.loadLibrary(so);
                } else {
                    System.load(so);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                return false;
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                return false;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Set ubc log listener
     * 设置 ubc 日志打印接口
     */
    public void setUbcLogListener(IPlayer.IPlayerLogListener listener) {
        ubcLogListener = listener;
    }

    /**
     * ubc 日志等级
     */
    public void setUbcLogLevel(ISettingConstant.LogLevel level) {
        ubcLogLevel = level;
    }

    /**
     * 日志等级
     */
    public void setPrintLogLevel(ISettingConstant.LogLevel level) {
        logLevel = level;
    }

    /**
     * Super-resolution loading starts off, and log levels start at LT_DEBUG for ubc and LT_ERROR
     * for printing.
     */
    private VastMediaSetting() {
        isBuildSuperResolution = false;
        isLoadPaddleMobileSo = false;
        cpuVerSoPath = null;
        gpuVerSoPath = null;
        loadPaddleMobileSoSatus = NO_LOAD;
        playerSoPath = null;
        editorSoPath = null;
        probeSoPath = null;
        coreSoPath = null;
        isLoadPlayerSo = false;
        isLoadEditorSo = false;
        isLoadProbeSo = false;
        ubcLogListener = null;
        ubcLogLevel = ISettingConstant.LogLevel.LT_DEBUG;
        logLevel = ISettingConstant.LogLevel.LT_ERROR;
    }
}
