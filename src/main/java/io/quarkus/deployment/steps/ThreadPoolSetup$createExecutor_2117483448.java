/*
 * Creates the executor from the ThreadPoolConfig and publishes it under proxykey53.
 * VertxCoreProcessor.build reads that key as an ExecutorService, so this task must run before that
 * one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_2117483448 implements StartupTask {
  public ThreadPoolSetup$createExecutor_2117483448() {
  }

  @Override
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(StartupContext context, Object[] slots) {
    slots[2] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
    ThreadPoolConfig config = (ThreadPoolConfig) slots[2];
    slots[0] = new io.quarkus.runtime.ExecutorRecorder(config);
    Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
    // The launch mode is fixed to NORMAL by name; valueOf would throw IllegalArgumentException for
    // any name that is not an enum constant.
    LaunchMode mode = LaunchMode.valueOf("NORMAL");
    Object threadFactory = context.getValue("proxykey44");
    Object contextHandler = context.getValue("proxykey42");
    // The shutdown context, thread factory and context handler must already be in the context;
    // null values pass these casts unchanged.
    context.putValue("proxykey53", ((ExecutorRecorder) slots[0]).setupRunTime((ShutdownContext) shutdownContext, mode, (ThreadFactory) threadFactory, (ContextHandler) contextHandler));
  }
}
