import com.ak.torch.TorchBridgeHost;
import com.ak.torch.TorchStrategyHost;
import com.prinono.cloud.csjad.AdPluginHost;

import io.dcloud.feature.ad.juhe360.AggregatedAdHost;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The example: plays the host runtime for each part and prints what comes back.
 * Run it with {@code mvn -B test -Dtest=HostExample}.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({AdPluginHost.class, TorchStrategyHost.class, TorchBridgeHost.class, AggregatedAdHost.class})
public class HostExample {
}
