// Stand-in for the host's older web-page jump: the kind of page (type, model type) and the module's page type.
package ctrip.base.logical.model.exchangeModel;

public class H5JumpModel {
    public final String type;
    public final int modelType;
    public final Enum<?> myCtripActionType;

    H5JumpModel(H5JumpModelBuilder builder) {
        type = builder.type;
        modelType = builder.modelType;
        myCtripActionType = builder.myCtripActionType;
    }

    public static class H5JumpModelBuilder {
        public String type;
        public int modelType;
        public Enum<?> myCtripActionType;

        public H5JumpModel creator() {
            return new H5JumpModel(this);
        }
    }
}
