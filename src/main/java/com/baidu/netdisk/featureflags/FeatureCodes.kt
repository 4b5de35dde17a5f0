/*
 * Declares the integer feature codes as compile-time constants, each equal to the number in its
 * name but written in hexadecimal, with CODE_MINUS_1 equal to -1. FeatureCodeMapper imports all
 * but eight of them as when-branch labels for choosing a key string.
 */
package com.baidu.netdisk.featureflags

/**
 * Because these are const val, Kotlin callers inline the values at compile time, so changing one
 * means recompiling every user. Each value must also stay unique, because FeatureCodeMapper uses
 * them as when labels and a repeated value would send two names to whichever branch comes first.
 */
object FeatureCodes {
    const val CODE_1 = 0x01

    const val CODE_2 = 0x02

    const val CODE_3 = 0x03

    const val CODE_4 = 0x04

    const val CODE_5 = 0x05

    const val CODE_6 = 0x06

    const val CODE_7 = 0x07

    const val CODE_8 = 0x08

    const val CODE_9 = 0x09

    const val CODE_10 = 0x0a

    const val CODE_11 = 0x0b

    const val CODE_12 = 0x0c

    const val CODE_13 = 0x0d

    const val CODE_14 = 0x0e

    const val CODE_15 = 0x0f

    const val CODE_16 = 0x10

    const val CODE_17 = 0x11

    const val CODE_18 = 0x12

    const val CODE_19 = 0x13

    const val CODE_20 = 0x14

    const val CODE_21 = 0x15

    const val CODE_22 = 0x16

    const val CODE_23 = 0x17

    const val CODE_24 = 0x18

    const val CODE_25 = 0x19

    const val CODE_26 = 0x1a

    const val CODE_27 = 0x1b

    const val CODE_28 = 0x1c

    const val CODE_29 = 0x1d

    const val CODE_30 = 0x1e

    const val CODE_31 = 0x1f

    const val CODE_32 = 0x20

    const val CODE_33 = 0x21

    const val CODE_34 = 0x22

    const val CODE_35 = 0x23

    /**
     * The numbering skips here, and again before 41, 44, 69 and 131. A constant's value is the
     * number in its name, not its position in this object.
     */
    const val CODE_37 = 0x25

    const val CODE_41 = 0x29

    const val CODE_44 = 0x2c

    const val CODE_45 = 0x2d

    const val CODE_46 = 0x2e

    const val CODE_47 = 0x2f

    const val CODE_48 = 0x30

    const val CODE_49 = 0x31

    const val CODE_50 = 0x32

    const val CODE_51 = 0x33

    const val CODE_52 = 0x34

    const val CODE_53 = 0x35

    const val CODE_54 = 0x36

    const val CODE_55 = 0x37

    const val CODE_56 = 0x38

    const val CODE_57 = 0x39

    const val CODE_58 = 0x3a

    const val CODE_59 = 0x3b

    const val CODE_60 = 0x3c

    const val CODE_61 = 0x3d

    const val CODE_62 = 0x3e

    const val CODE_63 = 0x3f

    const val CODE_64 = 0x40

    const val CODE_65 = 0x41

    const val CODE_66 = 0x42

    const val CODE_69 = 0x45

    const val CODE_70 = 0x46

    const val CODE_71 = 0x47

    const val CODE_72 = 0x48

    const val CODE_73 = 0x49

    const val CODE_74 = 0x4a

    const val CODE_75 = 0x4b

    const val CODE_76 = 0x4c

    const val CODE_77 = 0x4d

    const val CODE_78 = 0x4e

    const val CODE_79 = 0x4f

    const val CODE_80 = 0x50

    const val CODE_81 = 0x51

    const val CODE_82 = 0x52

    const val CODE_83 = 0x53

    const val CODE_84 = 0x54

    const val CODE_85 = 0x55

    const val CODE_86 = 0x56

    const val CODE_87 = 0x57

    const val CODE_88 = 0x58

    const val CODE_89 = 0x59

    const val CODE_90 = 0x5a

    /**
     * From here on the hex digits are upper case. 0x5B and 0x5b are the same Int, so the letter
     * case has no effect on the value.
     */
    const val CODE_91 = 0x5B

    const val CODE_92 = 0x5C

    const val CODE_93 = 0x5D

    const val CODE_94 = 0x5E

    const val CODE_95 = 0x5F

    const val CODE_131 = 0x83

    const val CODE_132 = 0x84

    /**
     * -0x01 is -1. FeatureCodeMapper.keyForCode has no branch for this constant and returns null
     * for it.
     */
    const val CODE_MINUS_1 = -0x01

}
