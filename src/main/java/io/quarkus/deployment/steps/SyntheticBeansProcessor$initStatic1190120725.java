/*
 * Does for the static-init phase what the runtime task does. It wraps the RuntimeValue under
 * proxykey26 with createSupplier and stores it as proxykey128. It then builds a three-entry map
 * from bean identifier to context value and passes it to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
  public SyntheticBeansProcessor$initStatic1190120725() {
  }

  @Override
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
    Object healthSupportValue = context.getValue("proxykey26");
    ArcRecorder recorder = (ArcRecorder) slots[0];
    context.putValue("proxykey128", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) healthSupportValue));
    // synthetic bean suppliers keyed by bean identifier
    slots[2] = new java.util.HashMap();
    Map map = (Map) slots[2];
    Object reactiveMessagingContext = context.getValue("proxykey126");
    map.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", reactiveMessagingContext);
    Object dataSourceSupport = context.getValue("proxykey68");
    map.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourceSupport);
    // Reads back the supplier written under proxykey128 just above, so that put must come first;
    // the raw proxykey26 value is not mapped.
    Object healthSupport = context.getValue("proxykey128");
    map.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", healthSupport);
    recorder.initStaticSupplierBeans(map);
  }
}
