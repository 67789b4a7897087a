// Stand-in for Firebase's proto ProtoEnum under its shrunk name (number() = getNumber()): the real interface.
package unnamed;

import com.google.firebase.encoders.proto.ProtoEnum;

public interface NumberedEnum extends ProtoEnum {
    int number();

    @Override
    default int getNumber() {
        return number();
    }
}
