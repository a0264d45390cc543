package app.config;

import static com.quanolin.vtble.VTModelIdentifier.ANY;

import com.quanolin.vtble.VTModelIdentifier;

import java.util.List;

/** Scan filters: the scale models each weighing accepts. */
public final class ModelIdentifiers {
    /** Body-fat scales of every vendor and sub-type: the adult weighing. */
    public static final List<VTModelIdentifier> globalIds =
            List.of(new VTModelIdentifier(VTModelIdentifier.DEVICE_TYPE_FAT_SCALE, ANY, ANY));
    /** Body-fat and weight-only scales: the baby weighing needs only the weight. */
    public static final List<VTModelIdentifier> models = List.of(globalIds.get(0),
            new VTModelIdentifier(VTModelIdentifier.DEVICE_TYPE_WEIGHT_SCALE, ANY, ANY));

    private ModelIdentifiers() {
    }
}
