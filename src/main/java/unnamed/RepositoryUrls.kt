/*
 * Groups Maven repository base URLs by source into nested objects; all are compile-time constants
 * using plain HTTP.
 */
package unnamed

/**
 * 所有仓库地址在此声明
 */

object RepositoryUrls {

    /**
     * Mavin地址
     */
    object ReleaseRepositories {
        /**
         * The release and public repositories share one host and port and differ only in path.
         */
        const val RELEASE = "http://203.0.113.10:8082/nexus/content/repositories/releases/"
        const val MAVEN_PUBLIC_URL = "http://203.0.113.10:8082/nexus/content/repositories/maven-public/"
    }

    object ScmRepository {
        const val SCM_URL = "http://maven.scm.example:8081/nexus/content/groups/public/"
    }

    object AliyunRepository {
        const val ALIYUN_URL = "http://maven.aliyun.com/nexus/content/groups/public/"
    }

}
