// Stand-in for Firebase's proto ProtoEnum (number() = getNumber()): the real interface.
package unnamed;

import com.google.firebase.encoders.proto.ProtoEnum;

public interface NumberedEnum extends ProtoEnum {
    int number();

    @Override
    default int getNumber() {
        return number();
    }
}
