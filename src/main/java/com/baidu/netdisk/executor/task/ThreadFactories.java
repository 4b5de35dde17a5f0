/*
 * NamedThreadFactory builds non-daemon, normal-priority threads in the security manager's thread
 * group, or else the creator's, named netdisk-<prefix>-pool-<N>-thread-<M>. N comes from a counter
 * shared by all factories and taken once per factory; M counts threads within one factory.
 */
package com.baidu.netdisk.executor.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadFactories {
	public ThreadFactories(){
		
	}
    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public ThreadGroup group;
        public AtomicInteger threadNumber = new AtomicInteger(1);
        public String namePrefix;

        public NamedThreadFactory(String prefix) {
        	SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // For example, the first factory made with prefix io yields
            // netdisk-io-pool-1-thread-1, then netdisk-io-pool-1-thread-2.
            namePrefix = "netdisk-" +
            	    prefix + "-pool-" +
                          poolNumber.getAndIncrement() +
                         "-thread-";
        }

        public NamedThreadFactory() {        	
            this("default");
        }
        
        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 means the value is ignored.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()){
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY){
            	t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
    
}
