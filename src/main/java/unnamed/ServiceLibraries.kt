package unnamed

/**
 * 服务库
 */
object ServiceLibraries {

    //服务
    const val SERVICE = "com.baidu.netdisk.kotlin:service:1.2.3"

    //自动生成服务接口(注解库)
    const val AUTOSERVICE_ANNOTATION = "com.baidu.netdisk.autoservice:annotation:1.0.3"

    //自动生成服务接口(注解处理器)
    const val AUTOSERVICE_PROCESSOR = "com.baidu.netdisk.autoservice:processor:1.4.2"

    //任务
    const val KOTLIN_JOB = "com.baidu.netdisk.kotlin:job:1.1.0"
}
