/*
 * Publishes two kinds of shared data as public static fields: int arrays whose entries are
 * attribute codes, and plain int positions for picking single entries out of such arrays. There
 * are no methods, so a caller reads an array field and an index field and combines them as
 * array[index]. A read is correct only when the index is paired with an array long enough to hold
 * it. Every field is non-final, so the index values and the array contents stay writable by any
 * code that can see the class, and all readers share one copy of each. The arrays are built once,
 * when the class is first initialized.
 */
package app.res;

// Styleable attribute arrays and the attribute indices into them.
public final class ResourceIds{
    /**
     * idA0 is 3, so array[idA0] reads the fourth entry, and against an array of three or fewer
     * entries the same read throws ArrayIndexOutOfBoundsException. Because the field is static but
     * not final, it is not a compile-time constant. It cannot be a switch case label, and each use
     * reads the field's current value at run time rather than a copy fixed when the caller was
     * compiled. The same holds for every int field below.
     */
    public static int     idA0         = 0x3;
    public static int     idA3         = 0x7;
    /**
     * In declaration order, idA6 through idZ6 and then idLowerA7 through idLowerX7 climb by one
     * from 0xF to 0x42. The one break is idLowerQ7, which jumps from 0x38 to 0x3B, so no field in
     * this run names 0x39 or 0x3A. Since 0x42 is 66, whatever array these are used with needs at
     * least 67 entries, or the highest of them throws.
     */
    public static int     idA6         = 0xF;
    public static int     idA7         = 0x1;
    public static int     idB0         = 0x4;
    public static int     idB3         = 0x8;
    /**
     * idB5 opens a run that climbs by one through idK5, from 0 to 9, so an array read with it
     * needs at least ten entries. Zero picks the first entry, yet even index 0 throws on arrLowerD
     * and arrLowerY, which have no entries at all.
     */
    public static int     idB5         = 0x0;
    public static int     idB6         = 0x10;
    public static int     idB7         = 0x2;
    public static int     idC0         = 0x5;
    public static int     idC3         = 0x9;
    /**
     * The ...4 fields form two runs. idC4 through idG4 give 0 to 4, then idI4 restarts at 0 and
     * idV4 ends at 0xD, which is 13 and so needs an array of at least 14 entries.
     */
    public static int     idC4         = 0x0;
    public static int     idC5         = 0x1;
    public static int     idC6         = 0x11;
    public static int     idD0         = 0x6;
    public static int     idD4         = 0x1;
    public static int     idD5         = 0x2;
    public static int     idD6         = 0x12;
    public static int     idE0         = 0x7;
    /**
     * The ...2 fields also restart. idE2 through idJ2 give 0 to 5, then idL2 restarts at 0 and the
     * run carries on through idZ2 (0xE) into idLowerA2 (0xF) and idLowerB2 (0x10). That last
     * value, 16, needs at least 17 entries.
     */
    public static int     idE2         = 0x0;
    /**
     * Many fields share a value; idE2, idE3, idF and idC4 are all 0. Two fields holding the same
     * number therefore say nothing about reading the same code: which array the index meets
     * decides the result. Code that branches on these values cannot tell the fields apart.
     */
    public static int     idE3         = 0x0;
    public static int     idE4         = 0x2;
    public static int     idE5         = 0x3;
    public static int     idE6         = 0x13;
    /**
     * idF through idQ climb by one from 0 to 0xB, so the run spans twelve positions and idQ needs
     * an array of at least twelve entries.
     */
    public static int     idF          = 0x0;
    public static int     idF0         = 0x8;
    public static int     idF2         = 0x1;
    public static int     idF3         = 0x1;
    public static int     idF4         = 0x3;
    public static int     idF5         = 0x4;
    public static int     idF6         = 0x14;
    public static int     idG          = 0x1;
    public static int     idG0         = 0x9;
    public static int     idG2         = 0x2;
    public static int     idG3         = 0x2;
    public static int     idG4         = 0x4;
    public static int     idG5         = 0x5;
    public static int     idG6         = 0x15;
    public static int     idH          = 0x2;
    public static int     idH0         = 0xA;
    public static int     idH2         = 0x3;
    public static int     idH3         = 0x3;
    public static int     idH5         = 0x6;
    public static int     idH6         = 0x16;
    public static int     idI          = 0x3;
    public static int     idI0         = 0xB;
    public static int     idI2         = 0x4;
    public static int     idI3         = 0x4;
    public static int     idI4         = 0x0;
    public static int     idI5         = 0x7;
    public static int     idI6         = 0x17;
    public static int     idJ          = 0x4;
    public static int     idJ0         = 0xC;
    public static int     idJ2         = 0x5;
    public static int     idJ3         = 0x5;
    public static int     idJ4         = 0x1;
    public static int     idJ5         = 0x8;
    public static int     idJ6         = 0x18;
    public static int     idK          = 0x5;
    public static int     idK0         = 0xD;
    /**
     * idK1 and idL1 give 0 and 1. idN1 then restarts at 0, and the run climbs through idZ1 to 0xC,
     * thirteen positions in all.
     */
    public static int     idK1         = 0x0;
    public static int     idK3         = 0x6;
    public static int     idK4         = 0x2;
    public static int     idK5         = 0x9;
    public static int     idK6         = 0x19;
    public static int     idL          = 0x6;
    public static int     idL0         = 0xE;
    public static int     idL1         = 0x1;
    public static int     idL2         = 0x0;
    public static int     idL3         = 0x7;
    public static int     idL4         = 0x3;
    public static int     idL6         = 0x1A;
    public static int     idM          = 0x7;
    public static int     idM0         = 0xF;
    public static int     idM2         = 0x1;
    public static int     idM3         = 0xB;
    public static int     idM4         = 0x4;
    public static int     idM6         = 0x1B;
    public static int     idN          = 0x8;
    public static int     idN0         = 0x10;
    public static int     idN1         = 0x0;
    public static int     idN2         = 0x2;
    public static int     idN3         = 0xC;
    public static int     idN4         = 0x5;
    public static int     idN6         = 0x1C;
    public static int     idO          = 0x9;
    public static int     idO0         = 0x11;
    public static int     idO1         = 0x1;
    public static int     idO2         = 0x3;
    public static int     idO4         = 0x6;
    public static int     idO6         = 0x1D;
    public static int     idP          = 0xA;
    public static int     idP0         = 0x12;
    public static int     idP1         = 0x2;
    public static int     idP2         = 0x4;
    public static int     idP3         = 0x0;
    public static int     idP4         = 0x7;
    public static int     idP6         = 0x1E;
    public static int     idQ          = 0xB;
    public static int     idQ0         = 0x13;
    public static int     idQ1         = 0x3;
    public static int     idQ2         = 0x5;
    public static int     idQ3         = 0x1;
    public static int     idQ4         = 0x8;
    public static int     idQ6         = 0x1F;
    public static int     idR0         = 0x14;
    public static int     idR1         = 0x4;
    public static int     idR2         = 0x6;
    public static int     idR3         = 0x2;
    public static int     idR4         = 0x9;
    public static int     idR6         = 0x20;
    public static int     idS0         = 0x15;
    public static int     idS1         = 0x5;
    public static int     idS2         = 0x7;
    public static int     idS3         = 0x3;
    public static int     idS4         = 0xA;
    public static int     idS6         = 0x21;
    public static int     idT0         = 0x16;
    public static int     idT1         = 0x6;
    public static int     idT2         = 0x8;
    public static int     idT3         = 0x4;
    public static int     idT4         = 0xB;
    public static int     idT6         = 0x22;
    /**
     * idU and idV (0 and 1) and idX, idY, idZ (0, 1, 2) are short runs. idZ, the largest, needs an
     * array of at least three entries.
     */
    public static int     idU          = 0x0;
    public static int     idU0         = 0x17;
    public static int     idU1         = 0x7;
    public static int     idU2         = 0x9;
    public static int     idU3         = 0x6;
    public static int     idU4         = 0xC;
    public static int     idU6         = 0x23;
    public static int     idV          = 0x1;
    public static int     idV0         = 0x18;
    public static int     idV1         = 0x8;
    public static int     idV2         = 0xA;
    public static int     idV3         = 0x7;
    public static int     idV4         = 0xD;
    /**
     * idV5 through idZ5 restart at 0 and climb to 4, separate from the idB5 run that reaches 9.
     */
    public static int     idV5         = 0x0;
    public static int     idV6         = 0x24;
    public static int     idW0         = 0x19;
    public static int     idW1         = 0x9;
    public static int     idW2         = 0xB;
    public static int     idW3         = 0x8;
    public static int     idW5         = 0x1;
    public static int     idW6         = 0x25;
    public static int     idX          = 0x0;
    public static int     idX0         = 0x1A;
    public static int     idX1         = 0xA;
    public static int     idX2         = 0xC;
    public static int     idX3         = 0x9;
    public static int     idX5         = 0x2;
    public static int     idX6         = 0x26;
    public static int     idY          = 0x1;
    public static int     idY0         = 0x1B;
    public static int     idY1         = 0xB;
    public static int     idY2         = 0xD;
    public static int     idY3         = 0xA;
    public static int     idY5         = 0x3;
    public static int     idY6         = 0x27;
    public static int     idZ          = 0x2;
    public static int     idZ0         = 0x1C;
    public static int     idZ1         = 0xC;
    public static int     idZ2         = 0xE;
    public static int     idZ5         = 0x4;
    public static int     idZ6         = 0x28;
    /**
     * idLowerA0 through idLowerR0 repeat idA0 through idR0 value for value, 3 up to 0x14. Swapping
     * a field for its twin therefore gives the same read today, but only for as long as neither
     * field is reassigned, since each is a separate variable.
     */
    public static int     idLowerA0    = 0x3;
    /**
     * Read after idZ0 (0x1C), idLowerA1 through idLowerI1 go on climbing to 0x25. idLowerJ1 then
     * holds 0x27 and idLowerL1 reaches 0x29, so no field in this stretch is 0x26. 0x29 is 41,
     * which needs an array of at least 42 entries.
     */
    public static int     idLowerA1    = 0x1D;
    public static int     idLowerA2    = 0xF;
    public static int     idLowerA3    = 0xF;
    public static int     idLowerA6    = 0x5;
    public static int     idLowerA7    = 0x29;
    public static int     idLowerB0    = 0x4;
    public static int     idLowerB1    = 0x1E;
    public static int     idLowerB2    = 0x10;
    public static int     idLowerB3    = 0x10;
    public static int     idLowerB6    = 0x6;
    public static int     idLowerB7    = 0x2A;
    public static int     idLowerC0    = 0x5;
    public static int     idLowerC1    = 0x1F;
    public static int     idLowerC3    = 0x13;
    public static int     idLowerC4    = 0x0;
    public static int     idLowerC6    = 0x7;
    public static int     idLowerC7    = 0x2B;
    public static int     idLowerD0    = 0x6;
    public static int     idLowerD1    = 0x20;
    public static int     idLowerD2    = 0x0;
    public static int     idLowerD3    = 0x14;
    public static int     idLowerD4    = 0x1;
    public static int     idLowerD6    = 0x8;
    public static int     idLowerD7    = 0x2C;
    public static int     idLowerE0    = 0x7;
    public static int     idLowerE1    = 0x21;
    public static int     idLowerE3    = 0x15;
    public static int     idLowerE5    = 0x0;
    public static int     idLowerE6    = 0x9;
    public static int     idLowerE7    = 0x2D;
    public static int     idLowerF0    = 0x8;
    public static int     idLowerF1    = 0x22;
    public static int     idLowerF4    = 0x0;
    public static int     idLowerF6    = 0xA;
    public static int     idLowerF7    = 0x2E;
    public static int     idLowerG0    = 0x9;
    public static int     idLowerG1    = 0x23;
    public static int     idLowerG3    = 0x0;
    public static int     idLowerG4    = 0x1;
    public static int     idLowerG6    = 0xC;
    public static int     idLowerG7    = 0x2F;
    public static int     idLowerH0    = 0xA;
    public static int     idLowerH1    = 0x24;
    public static int     idLowerH3    = 0x1;
    public static int     idLowerH6    = 0xE;
    public static int     idLowerH7    = 0x30;
    public static int     idLowerI0    = 0xB;
    public static int     idLowerI1    = 0x25;
    public static int     idLowerI2    = 0x0;
    public static int     idLowerI3    = 0x2;
    public static int     idLowerI7    = 0x31;
    public static int     idLowerJ0    = 0xC;
    public static int     idLowerJ1    = 0x27;
    public static int     idLowerJ2    = 0x1;
    public static int     idLowerJ4    = 0x0;
    /**
     * idLowerJ6 and idLowerL6 are both 0, another pair whose equal value does not mean they pick
     * the same code.
     */
    public static int     idLowerJ6    = 0x0;
    public static int     idLowerJ7    = 0x32;
    public static int     idLowerK0    = 0xD;
    public static int     idLowerK1    = 0x28;
    public static int     idLowerK2    = 0x2;
    public static int     idLowerK3    = 0x1;
    public static int     idLowerK4    = 0x1;
    public static int     idLowerK5    = 0x0;
    public static int     idLowerK7    = 0x33;
    /**
     * idLowerL through idLowerS climb by one from 0 to 7, eight positions.
     */
    public static int     idLowerL     = 0x0;
    public static int     idLowerL0    = 0xE;
    public static int     idLowerL1    = 0x29;
    public static int     idLowerL3    = 0x2;
    public static int     idLowerL4    = 0x2;
    /**
     * idLowerL6 opens a run that climbs by one through idLowerZ6, from 0 to 0xE, fifteen
     * positions. The earlier idLowerA6 to idLowerH6 values (5 up to 0xE, skipping 0xB and 0xD) sit
     * in the same number range under other names.
     */
    public static int     idLowerL6    = 0x0;
    public static int     idLowerL7    = 0x34;
    public static int     idLowerM     = 0x1;
    public static int     idLowerM0    = 0xF;
    public static int     idLowerM3    = 0x3;
    public static int     idLowerM6    = 0x1;
    public static int     idLowerM7    = 0x35;
    public static int     idLowerN     = 0x2;
    public static int     idLowerN0    = 0x10;
    public static int     idLowerN3    = 0x4;
    public static int     idLowerN4    = 0x0;
    /**
     * idLowerN5 through idLowerW5 climb by one from 0 to 9, so idLowerW5 needs at least ten
     * entries. idLowerK5 is also 0.
     */
    public static int     idLowerN5    = 0x0;
    public static int     idLowerN6    = 0x2;
    public static int     idLowerN7    = 0x36;
    public static int     idLowerO     = 0x3;
    public static int     idLowerO0    = 0x11;
    public static int     idLowerO3    = 0x6;
    public static int     idLowerO4    = 0x1;
    public static int     idLowerO5    = 0x1;
    public static int     idLowerO6    = 0x3;
    public static int     idLowerO7    = 0x37;
    public static int     idLowerP     = 0x4;
    public static int     idLowerP0    = 0x12;
    /**
     * idLowerP1 and idLowerQ1 give 0 and 1, and idLowerS1, idLowerT1, idLowerU1 restart at 0 and
     * reach 2.
     */
    public static int     idLowerP1    = 0x0;
    public static int     idLowerP3    = 0x7;
    public static int     idLowerP4    = 0x2;
    public static int     idLowerP5    = 0x2;
    public static int     idLowerP6    = 0x4;
    public static int     idLowerP7    = 0x38;
    public static int     idLowerQ     = 0x5;
    public static int     idLowerQ0    = 0x13;
    public static int     idLowerQ1    = 0x1;
    public static int     idLowerQ3    = 0x8;
    public static int     idLowerQ5    = 0x3;
    public static int     idLowerQ6    = 0x5;
    public static int     idLowerQ7    = 0x3B;
    public static int     idLowerR     = 0x6;
    public static int     idLowerR0    = 0x14;
    public static int     idLowerR3    = 0x9;
    public static int     idLowerR5    = 0x4;
    public static int     idLowerR6    = 0x6;
    public static int     idLowerR7    = 0x3C;
    public static int     idLowerS     = 0x7;
    public static int     idLowerS1    = 0x0;
    public static int     idLowerS5    = 0x5;
    public static int     idLowerS6    = 0x7;
    public static int     idLowerS7    = 0x3D;
    public static int     idLowerT1    = 0x1;
    /**
     * idLowerT3 through idLowerZ3 climb by one from 0 to 6, seven positions.
     */
    public static int     idLowerT3    = 0x0;
    public static int     idLowerT5    = 0x6;
    public static int     idLowerT6    = 0x8;
    public static int     idLowerT7    = 0x3E;
    public static int     idLowerU1    = 0x2;
    public static int     idLowerU3    = 0x1;
    public static int     idLowerU5    = 0x7;
    public static int     idLowerU6    = 0x9;
    public static int     idLowerU7    = 0x3F;
    /**
     * idLowerV, idLowerW and idLowerX hold 0, 1 and 2.
     */
    public static int     idLowerV     = 0x0;
    public static int     idLowerV0    = 0x3;
    public static int     idLowerV3    = 0x2;
    public static int     idLowerV5    = 0x8;
    public static int     idLowerV6    = 0xA;
    public static int     idLowerV7    = 0x40;
    public static int     idLowerW     = 0x1;
    public static int     idLowerW3    = 0x3;
    public static int     idLowerW5    = 0x9;
    public static int     idLowerW6    = 0xB;
    public static int     idLowerW7    = 0x41;
    public static int     idLowerX     = 0x2;
    public static int     idLowerX3    = 0x4;
    public static int     idLowerX6    = 0xC;
    public static int     idLowerX7    = 0x42;
    public static int     idLowerY0    = 0x0;
    public static int     idLowerY3    = 0x5;
    public static int     idLowerY6    = 0xD;
    public static int     idLowerZ0    = 0x1;
    public static int     idLowerZ3    = 0x6;
    public static int     idLowerZ6    = 0xE;
    /**
     * Last index field; the arrays follow. Each array below is a separate object, so writing into
     * an element of one changes what every reader of that field sees but leaves arrays with equal
     * contents untouched.
     */
    public static int     idLowerZ7    = 0x0;
    /**
     * Holds 29 entries, so indices 0 to 28 (0x1C) are valid. The entries rise strictly, and every
     * entry in this document is a positive int below 0x80000000, so the order is the same whether
     * the values are compared signed or unsigned. An index names a position, not a code: inserting
     * or removing an entry shifts every later position, and any index past that point then reads a
     * different code.
     */
    public static int[] arrLowerA = {
      0x7F030055, 0x7F03005C, 0x7F03005D, 0x7F030133, 0x7F030134, 0x7F030135, 0x7F030136, 0x7F030137, 0x7F030138, 0x7F03015F, 
      0x7F03017D, 0x7F03017E, 0x7F03019F, 0x7F03021C, 0x7F030223, 0x7F03022B, 0x7F03022C, 0x7F030230, 0x7F030245, 0x7F03025D, 
      0x7F0302DB, 0x7F0303B1, 0x7F0303F1, 0x7F030405, 0x7F030406, 0x7F0304B5, 0x7F0304B9, 0x7F030546, 0x7F030554
    };
    /**
     * A single entry, so only index 0 is valid. The same code is also the first entry of arrE1,
     * arrY2 and arrX4b.
     */
    public static int[] arrLowerB = {
      0x010100B3
    };
    /**
     * A single entry. Its code is also the first entry of arrLowerU0.
     */
    public static int[] arrLowerC = {
      0x0101013F
    };
    /**
     * Empty: its length is 0, so any index, even 0, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times.
     */
    public static int[] arrLowerD = {
      
    };
    /**
     * Six entries. Five of them also appear in arrLowerA, but at other positions. For example,
     * 0x7F03021C is index 3 here and index 13 in arrLowerA, so an index fitted to one array cannot
     * be carried over to the other.
     */
    public static int[] arrLowerE = {
      0x7F030055, 0x7F03005C, 0x7F0300F4, 0x7F03021C, 0x7F0304B9, 0x7F030554
    };
    public static int[] arrLowerF = {
      0x7F0301BD, 0x7F03024B
    };
    /**
     * Eight entries, with the 0x0101-prefixed code ahead of the 0x7F03-prefixed ones and values
     * rising throughout.
     */
    public static int[] arrLowerG = {
      0x010100F2, 0x7F030098, 0x7F03009B, 0x7F0302CF, 0x7F0302D0, 0x7F0303AC, 0x7F030469, 0x7F03047B
    };
    /**
     * The same six codes in the same order as arrN5, but a separate array, so a write to one
     * leaves the other unchanged.
     */
    public static int[] arrLowerH = {
      0x0101011C, 0x01010194, 0x01010195, 0x01010196, 0x0101030C, 0x0101030D
    };
    /**
     * Two entries. The code 0x01010199 here at index 1 is also index 0 of arrLowerJ and the only
     * entry of arrO5.
     */
    public static int[] arrLowerI = {
      0x010100D0, 0x01010199
    };
    public static int[] arrLowerJ = {
      0x01010199, 0x01010449, 0x0101044A, 0x0101044B
    };
    /**
     * Eight entries, led by 0x010100D4, which also leads arrK2 and arrI7.
     */
    public static int[] arrLowerK = {
      0x010100D4, 0x0101048F, 0x01010540, 0x7F03019F, 0x7F0301BE, 0x7F0302C5, 0x7F0302C6, 0x7F0304AB
    };
    public static int[] arrLowerT = {
      0x7F0304A2, 0x7F0304A3, 0x7F0304A7, 0x7F0304A8
    };
    public static int[] arrLowerU = {
      0x7F0302C1, 0x7F0302C2, 0x7F0302C3
    };
    /**
     * Empty like arrLowerD; no index selects anything from it.
     */
    public static int[] arrLowerY = {
      
    };
    public static int[] arrLowerZ = {
      0x01010119, 0x7F030498, 0x7F030544, 0x7F030545
    };
    public static int[] arrA = {
      0x01010142, 0x7F03053F, 0x7F030540, 0x7F030541
    };
    public static int[] arrB = {
      0x01010034, 0x0101016D, 0x0101016E, 0x0101016F, 0x01010170, 0x01010392, 0x01010393
    };
    /**
     * Holds 22 entries, indices 0 to 0x15, rising strictly from 0x01010034.
     */
    public static int[] arrC = {
      0x01010034, 0x7F03004E, 0x7F03004F, 0x7F030050, 0x7F030051, 0x7F030052, 0x7F03018A, 0x7F03018B, 0x7F03018C, 0x7F03018D, 
      0x7F03018F, 0x7F030190, 0x7F030191, 0x7F030192, 0x7F0301A3, 0x7F0301E0, 0x7F030204, 0x7F03020D, 0x7F030279, 0x7F0302C8, 
      0x7F0304EE, 0x7F030525
    };
    /**
     * The longest array, 127 entries, so indices 0 to 0x7E are valid, and the values rise strictly
     * from the first entry to the last. No index field in this class exceeds 0x42, so positions 67
     * to 126 are not reached by any of them.
     */
    public static int[] arrD = {
      0x01010057, 0x010100AE, 0x7F030004, 0x7F030005, 0x7F030006, 0x7F030007, 0x7F030008, 0x7F030009, 0x7F03000A, 0x7F03000B, 
      0x7F03000C, 0x7F03000D, 0x7F03000E, 0x7F03000F, 0x7F030010, 0x7F030012, 0x7F030013, 0x7F030014, 0x7F030015, 0x7F030016, 
      0x7F030017, 0x7F030018, 0x7F030019, 0x7F03001A, 0x7F03001B, 0x7F03001C, 0x7F03001D, 0x7F03001E, 0x7F03001F, 0x7F030020, 
      0x7F030021, 0x7F030022, 0x7F030023, 0x7F030024, 0x7F030029, 0x7F03002F, 0x7F030030, 0x7F030031, 0x7F030032, 0x7F03004D, 
      0x7F03007B, 0x7F030090, 0x7F030091, 0x7F030092, 0x7F030093, 0x7F030094, 0x7F03009D, 0x7F03009E, 0x7F0300BE, 0x7F0300C9, 
      0x7F030101, 0x7F030102, 0x7F030103, 0x7F030105, 0x7F030106, 0x7F030107, 0x7F030108, 0x7F03011A, 0x7F03011C, 0x7F030127, 
      0x7F030142, 0x7F030174, 0x7F030179, 0x7F03017A, 0x7F030180, 0x7F030185, 0x7F030196, 0x7F030197, 0x7F03019B, 0x7F03019C, 
      0x7F03019E, 0x7F03022B, 0x7F03023E, 0x7F0302CB, 0x7F0302CC, 0x7F0302CD, 0x7F0302CE, 0x7F0302D1, 0x7F0302D2, 0x7F0302D3, 
      0x7F0302D4, 0x7F0302D5, 0x7F0302D6, 0x7F0302D7, 0x7F0302D8, 0x7F0302D9, 0x7F0303CF, 0x7F0303D0, 0x7F0303D1, 0x7F0303F0, 
      0x7F0303F2, 0x7F03040D, 0x7F03040F, 0x7F030410, 0x7F030411, 0x7F030434, 0x7F030439, 0x7F03043B, 0x7F03043C, 0x7F03048C, 
      0x7F03048D, 0x7F0304C9, 0x7F030505, 0x7F030507, 0x7F030508, 0x7F030509, 0x7F03050B, 0x7F03050C, 0x7F03050D, 0x7F03050E, 
      0x7F030519, 0x7F03051A, 0x7F030557, 0x7F030558, 0x7F03055A, 0x7F03055B, 0x7F03058D, 0x7F03059D, 0x7F03059E, 0x7F03059F, 
      0x7F0305A0, 0x7F0305A1, 0x7F0305A2, 0x7F0305A3, 0x7F0305A4, 0x7F0305A5, 0x7F0305A6
    };
    /**
     * Holds 12 entries, indices 0 to 0xB.
     */
    public static int[] arrE = {
      0x7F030056, 0x7F030060, 0x7F030061, 0x7F030063, 0x7F030064, 0x7F030065, 0x7F03022D, 0x7F03022E, 0x7F030366, 0x7F0303BA, 
      0x7F03058B, 0x7F03058C
    };
    public static int[] arrR = {
      0x01010139, 0x7F030221, 0x7F030246, 0x7F030374, 0x7F030461, 0x7F030463, 0x7F030564, 0x7F030567, 0x7F03056C
    };
    /**
     * Holds 16 entries, indices 0 to 0xF.
     */
    public static int[] arrS = {
      0x7F03005E, 0x7F03019F, 0x7F0301CF, 0x7F0301D0, 0x7F0301D1, 0x7F0301D2, 0x7F0301D3, 0x7F0301D4, 0x7F0301D5, 0x7F030224, 
      0x7F03036E, 0x7F0303B0, 0x7F0303C8, 0x7F0303CA, 0x7F0303CB, 0x7F03041B
    };
    public static int[] arrT = {
      0x01010140, 0x7F030257
    };
    /**
     * Holds 22 entries. Its last two codes, 0x7F030440 and 0x7F030448, make up the whole of arrE4,
     * where they sit at indices 0 and 1 instead of 20 and 21.
     */
    public static int[] arrW = {
      0x0101011F, 0x01010120, 0x01010440, 0x7F03005E, 0x7F03006E, 0x7F03006F, 0x7F030070, 0x7F030071, 0x7F030072, 0x7F030074, 
      0x7F030075, 0x7F030076, 0x7F030216, 0x7F030336, 0x7F030337, 0x7F030338, 0x7F0303C8, 0x7F0303CA, 0x7F0303CB, 0x7F0303CE, 
      0x7F030440, 0x7F030448
    };
    public static int[] arrLowerS0 = {
      0x7F03003A
    };
    public static int[] arrLowerT0 = {
      0x7F03040C, 0x7F03045F
    };
    public static int[] arrLowerU0 = {
      0x0101013F, 0x01010140, 0x7F0300A6, 0x7F0300A7, 0x7F0300A8, 0x7F0300AA, 0x7F0300AB, 0x7F0300AC, 0x7F030139, 0x7F03013A, 
      0x7F03013C, 0x7F03013D, 0x7F03013F
    };
    public static int[] arrLowerW0 = {
      0x01010108, 0x7F0300BB, 0x7F0300BC, 0x7F0300BD
    };
    /**
     * Holds 42 entries, so the highest valid index is 0x29 (41).
     */
    public static int[] arrLowerX0 = {
      0x01010034, 0x01010095, 0x01010098, 0x010100AB, 0x0101011F, 0x0101014F, 0x010101E5, 0x7F0300C1, 0x7F0300C2, 0x7F0300C6, 
      0x7F0300C7, 0x7F0300CA, 0x7F0300CB, 0x7F0300CC, 0x7F0300CE, 0x7F0300CF, 0x7F0300D0, 0x7F0300D1, 0x7F0300D2, 0x7F0300D3, 
      0x7F0300D4, 0x7F0300D9, 0x7F0300DA, 0x7F0300DB, 0x7F0300DD, 0x7F0300ED, 0x7F0300EE, 0x7F0300EF, 0x7F0300F0, 0x7F0300F1, 
      0x7F0300F2, 0x7F0300F3, 0x7F0301AF, 0x7F030222, 0x7F030231, 0x7F030236, 0x7F030423, 0x7F030440, 0x7F030448, 0x7F030465, 
      0x7F03051B, 0x7F03052A
    };
    public static int[] arrLowerM1 = {
      0x7F0300C0, 0x7F0300D5, 0x7F0300D6, 0x7F0300D7, 0x7F03043D, 0x7F03047C, 0x7F03047E
    };
    public static int[] arrLowerN1 = {
      0x7F030247, 0x7F030249, 0x7F03024A
    };
    public static int[] arrLowerO1 = {
      0x7F0300E9, 0x7F0300EC
    };
    public static int[] arrLowerR1 = {
      0x7F0300EA, 0x7F030355, 0x7F03043E
    };
    /**
     * Holds 24 entries, rising strictly across both source rows; the row split is layout only and
     * has no effect on positions.
     */
    public static int[] arrLowerV1 = {
      0x7F0300F8, 0x7F0300F9, 0x7F0300FA, 0x7F030140, 0x7F0301C0, 0x7F0301C1, 0x7F0301C2, 0x7F0301C3, 0x7F0301C4, 0x7F0301C5, 0x7F0301C6, 0x7F0301C7, 
      0x7F0301CE, 0x7F03020F, 0x7F030369, 0x7F03042A, 0x7F03042C, 0x7F0304AC, 0x7F030546, 0x7F030548, 0x7F030549, 0x7F030550, 0x7F030553, 0x7F030556
    };
    public static int[] arrLowerW1 = {
      0x7F030283, 0x7F030284
    };
    public static int[] arrLowerX1 = {
      0x010101A5, 0x0101031F, 0x01010647, 0x7F03003B, 0x7F030275
    };
    public static int[] arrLowerY1 = {
      0x01010107, 0x7F030095, 0x7F03009F, 0x7F0300A0
    };
    /**
     * Holds 123 entries, rising strictly. It shares the long run 0x7F030285 to 0x7F0302C4 with
     * arrA1, arrC1 and arrW2, but with a different set of codes before it. Here 0x7F030285 sits at
     * index 54, while in arrW2 it sits at index 15.
     */
    public static int[] arrLowerZ1 = {
      0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x0101011F, 
      0x01010120, 0x0101013F, 0x01010140, 0x0101031F, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 
      0x01010326, 0x01010327, 0x01010328, 0x010103B5, 0x010103B6, 0x010103FA, 0x01010440, 0x7F030040, 0x7F030041, 0x7F030069, 
      0x7F03006A, 0x7F03006B, 0x7F0300B9, 0x7F03012E, 0x7F03012F, 0x7F030189, 0x7F0301F0, 0x7F0301F1, 0x7F0301F2, 0x7F0301F3, 
      0x7F0301F4, 0x7F0301F5, 0x7F0301F6, 0x7F0301F7, 0x7F0301F8, 0x7F0301F9, 0x7F0301FA, 0x7F0301FB, 0x7F0301FC, 0x7F0301FE, 
      0x7F0301FF, 0x7F030200, 0x7F030201, 0x7F030202, 0x7F030285, 0x7F030286, 0x7F030287, 0x7F030288, 0x7F030289, 0x7F03028A, 
      0x7F03028B, 0x7F03028C, 0x7F03028D, 0x7F03028E, 0x7F03028F, 0x7F030290, 0x7F030291, 0x7F030292, 0x7F030293, 0x7F030294, 
      0x7F030295, 0x7F030296, 0x7F030297, 0x7F030298, 0x7F030299, 0x7F03029A, 0x7F03029B, 0x7F03029C, 0x7F03029D, 0x7F03029E, 
      0x7F03029F, 0x7F0302A0, 0x7F0302A1, 0x7F0302A2, 0x7F0302A3, 0x7F0302A4, 0x7F0302A5, 0x7F0302A6, 0x7F0302A7, 0x7F0302A8, 
      0x7F0302A9, 0x7F0302AA, 0x7F0302AB, 0x7F0302AC, 0x7F0302AD, 0x7F0302AE, 0x7F0302AF, 0x7F0302B0, 0x7F0302B1, 0x7F0302B2, 
      0x7F0302B4, 0x7F0302B5, 0x7F0302B6, 0x7F0302B7, 0x7F0302B8, 0x7F0302B9, 0x7F0302BA, 0x7F0302BB, 0x7F0302BC, 0x7F0302BF, 
      0x7F0302C4, 0x7F0303A6, 0x7F0303A7, 0x7F0303D7, 0x7F0303E0, 0x7F0303EA, 0x7F030407, 0x7F030408, 0x7F030409, 0x7F03056F, 
      0x7F030571, 0x7F030573, 0x7F030592
    };
    /**
     * Holds 124 entries. Much of it matches arrLowerZ1, but codes such as 0x010100D5 to 0x010100D9
     * and 0x7F0300E1 to 0x7F0300E5 appear here and not there, so shared codes land at different
     * indices.
     */
    public static int[] arrA1 = {
      0x010100C4, 0x010100D5, 0x010100D6, 0x010100D7, 0x010100D8, 0x010100D9, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F6, 
      0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x0101011F, 0x01010120, 0x0101013F, 0x01010140, 0x010103B3, 0x010103B4, 
      0x010103B5, 0x010103B6, 0x01010440, 0x0101053B, 0x0101053C, 0x7F030069, 0x7F03006A, 0x7F03006B, 0x7F0300B9, 0x7F0300E1, 
      0x7F0300E2, 0x7F0300E3, 0x7F0300E4, 0x7F0300E5, 0x7F03012B, 0x7F03012E, 0x7F03012F, 0x7F0301F0, 0x7F0301F1, 0x7F0301F2, 
      0x7F0301F3, 0x7F0301F4, 0x7F0301F5, 0x7F0301F6, 0x7F0301F7, 0x7F0301F8, 0x7F0301F9, 0x7F0301FA, 0x7F0301FB, 0x7F0301FC, 
      0x7F0301FE, 0x7F0301FF, 0x7F030200, 0x7F030201, 0x7F030202, 0x7F03027D, 0x7F030285, 0x7F030286, 0x7F030287, 0x7F030288, 
      0x7F030289, 0x7F03028A, 0x7F03028B, 0x7F03028C, 0x7F03028D, 0x7F03028E, 0x7F03028F, 0x7F030290, 0x7F030291, 0x7F030292, 
      0x7F030293, 0x7F030294, 0x7F030295, 0x7F030296, 0x7F030297, 0x7F030298, 0x7F030299, 0x7F03029A, 0x7F03029B, 0x7F03029C, 
      0x7F03029D, 0x7F03029E, 0x7F03029F, 0x7F0302A0, 0x7F0302A1, 0x7F0302A2, 0x7F0302A3, 0x7F0302A4, 0x7F0302A5, 0x7F0302A6, 
      0x7F0302A7, 0x7F0302A8, 0x7F0302A9, 0x7F0302AA, 0x7F0302AB, 0x7F0302AC, 0x7F0302AD, 0x7F0302AE, 0x7F0302AF, 0x7F0302B0, 
      0x7F0302B1, 0x7F0302B2, 0x7F0302B4, 0x7F0302B5, 0x7F0302B6, 0x7F0302B7, 0x7F0302B8, 0x7F0302B9, 0x7F0302BA, 0x7F0302BB, 
      0x7F0302BC, 0x7F0302BF, 0x7F0302C0, 0x7F0302C4
    };
    public static int[] arrB1 = {
      0x7F030131, 0x7F0303E5
    };
    /**
     * Holds 121 entries. It differs from arrLowerZ1 by codes such as 0x010101B5, 0x010101B6 and
     * 0x7F030000, which again moves every later shared code to a new index.
     */
    public static int[] arrC1 = {
      0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x0101011F, 
      0x01010120, 0x0101013F, 0x01010140, 0x010101B5, 0x010101B6, 0x0101031F, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 
      0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103B5, 0x010103B6, 0x010103FA, 0x01010440, 0x7F030000, 
      0x7F030040, 0x7F030041, 0x7F030069, 0x7F03006A, 0x7F03006B, 0x7F0300B9, 0x7F03012E, 0x7F03012F, 0x7F030172, 0x7F030189, 
      0x7F0301F0, 0x7F0301F1, 0x7F0301F2, 0x7F0301F3, 0x7F0301F4, 0x7F0301F5, 0x7F0301F6, 0x7F0301F7, 0x7F0301F8, 0x7F0301F9, 
      0x7F0301FA, 0x7F0301FB, 0x7F0301FC, 0x7F0301FE, 0x7F0301FF, 0x7F030200, 0x7F030201, 0x7F030202, 0x7F030285, 0x7F030286, 
      0x7F030287, 0x7F030288, 0x7F030289, 0x7F03028A, 0x7F03028B, 0x7F03028C, 0x7F03028D, 0x7F03028E, 0x7F03028F, 0x7F030290, 
      0x7F030291, 0x7F030292, 0x7F030293, 0x7F030294, 0x7F030295, 0x7F030296, 0x7F030298, 0x7F030299, 0x7F03029A, 0x7F03029B, 
      0x7F03029C, 0x7F03029D, 0x7F03029E, 0x7F03029F, 0x7F0302A0, 0x7F0302A1, 0x7F0302A2, 0x7F0302A3, 0x7F0302A4, 0x7F0302A5, 
      0x7F0302A6, 0x7F0302A7, 0x7F0302A8, 0x7F0302A9, 0x7F0302AA, 0x7F0302AB, 0x7F0302AC, 0x7F0302AD, 0x7F0302AF, 0x7F0302B0, 
      0x7F0302B1, 0x7F0302B2, 0x7F0302B4, 0x7F0302B5, 0x7F0302B6, 0x7F0302B7, 0x7F0302B8, 0x7F0302B9, 0x7F0302BA, 0x7F0302BB, 
      0x7F0302BC, 0x7F0302BF, 0x7F0302C4, 0x7F0303A6, 0x7F0303A7, 0x7F0303D7, 0x7F0303E0, 0x7F0303EA, 0x7F030409, 0x7F030571, 
      0x7F030573
    };
    public static int[] arrD1 = {
      0x7F030274, 0x7F0304AA
    };
    public static int[] arrE1 = {
      0x010100B3, 0x7F030280, 0x7F030281, 0x7F030282, 0x7F0302B3, 0x7F0302BD, 0x7F0302BE
    };
    public static int[] arrF1 = {
      0x7F03004B, 0x7F030159, 0x7F03015A, 0x7F03015B, 0x7F03015C, 0x7F03015D, 0x7F03015E, 0x7F030160, 0x7F030161, 0x7F030162, 0x7F030370
    };
    public static int[] arrG1 = {
      0x7F030048, 0x7F030049, 0x7F030066, 0x7F030100, 0x7F03018E, 0x7F030215, 0x7F03048B, 0x7F030530
    };
    public static int[] arrH1 = {
      0x7F03019F
    };
    public static int[] arrI1 = {
      0x7F0300F7, 0x7F03019F, 0x7F0301C8, 0x7F030222, 0x7F030465, 0x7F030473
    };
    public static int[] arrJ1 = {
      0x7F03006C, 0x7F03006D
    };
    public static int[] arrM1 = {
      0x0101000E, 0x7F03005E, 0x7F03005F, 0x7F03007A, 0x7F03019F, 0x7F0301AF, 0x7F0301D6, 0x7F0301D7, 0x7F030222, 0x7F03022F, 
      0x7F030368, 0x7F030402, 0x7F030423, 0x7F030440, 0x7F030448, 0x7F030465, 0x7F030584
    };
    /**
     * A single entry, the same code that is index 0 of arrJ1.
     */
    public static int[] arrC2 = {
      0x7F03006C
    };
    public static int[] arrE2 = {
      0x7F030268, 0x7F0302C9
    };
    public static int[] arrF2 = {
      0x7F030205, 0x7F030206, 0x7F030207, 0x7F030208, 0x7F030209, 0x7F03020A, 0x7F03020B
    };
    public static int[] arrG2 = {
      0x01010532, 0x01010533, 0x0101053F, 0x0101056F, 0x01010570, 0x7F030203, 0x7F03020C, 0x7F03020D, 0x7F03020E, 0x7F030578
    };
    public static int[] arrH2 = {
      0x01010109, 0x01010200, 0x7F030210
    };
    /**
     * Three entries. arrM2 is this array without its middle code, so 0x010100D1 is index 2 here
     * and index 1 there.
     */
    public static int[] arrL2 = {
      0x01010003, 0x010100D0, 0x010100D1
    };
    public static int[] arrM2 = {
      0x01010003, 0x010100D1
    };
    public static int[] arrN2 = {
      0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2, 0x010101A3, 0x010101A4, 0x01010201, 0x0101020B, 0x01010510, 0x01010511, 
      0x01010512, 0x01010513
    };
    public static int[] arrO2 = {
      0x010101A5, 0x01010514
    };
    public static int[] arrP2 = {
      0x7F03003D, 0x7F030077, 0x7F03008E, 0x7F030141, 0x7F030156, 0x7F03023F, 0x7F030240, 0x7F030241, 0x7F030242, 0x7F0303C6, 
      0x7F030425, 0x7F030426, 0x7F030427, 0x7F030595
    };
    public static int[] arrQ2 = {
      0x7F030336, 0x7F030337, 0x7F030338, 0x7F0303C8, 0x7F0303CA, 0x7F0303CB, 0x7F0303CE
    };
    /**
     * Holds 19 entries and contains every code of arrE7, but at other positions: 0x7F03056F is
     * index 16 here and index 11 in arrE7.
     */
    public static int[] arrR2 = {
      0x0101031F, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 
      0x010103FA, 0x01010440, 0x7F030158, 0x7F030212, 0x7F0303A6, 0x7F0303A8, 0x7F03056F, 0x7F030571, 0x7F030573
    };
    /**
     * Holds 21 entries. The first 16 match arrU2, then the tails are offset by one code, so
     * 0x7F030597 is index 16 here and index 17 in arrU2.
     */
    public static int[] arrS2 = {
      0x0101031F, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103FA, 0x01010440, 
      0x7F030158, 0x7F030212, 0x7F0303A6, 0x7F0303A8, 0x7F030571, 0x7F030573, 0x7F030597, 0x7F030598, 0x7F030599, 0x7F03059A, 
      0x7F03059B
    };
    public static int[] arrT2 = {
      0x7F030158, 0x7F030189, 0x7F030212, 0x7F030272, 0x7F0303A8, 0x7F0303D7, 0x7F0303DA, 0x7F0303DB, 0x7F0303DC, 0x7F0303DD, 
      0x7F03047F, 0x7F030571
    };
    /**
     * Holds 21 entries; its last five codes run from 0x7F030596 to 0x7F03059A, one step below
     * arrS2's tail.
     */
    public static int[] arrU2 = {
      0x0101031F, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103FA, 0x01010440, 
      0x7F030158, 0x7F030212, 0x7F0303A6, 0x7F0303A8, 0x7F030571, 0x7F030573, 0x7F030596, 0x7F030597, 0x7F030598, 0x7F030599, 
      0x7F03059A
    };
    public static int[] arrV2 = {
      0x7F030212, 0x7F0303A8, 0x7F0303A9, 0x7F0303AA, 0x7F0303BC, 0x7F0303BE, 0x7F0303BF, 0x7F030575, 0x7F030576, 0x7F030577, 
      0x7F03058F, 0x7F030590, 0x7F030591
    };
    /**
     * Holds 75 entries, indices 0 to 0x4A, with 0x7F030285 at index 15.
     */
    public static int[] arrW2 = {
      0x010100C4, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x010103B5, 0x010103B6, 0x7F030069, 
      0x7F03006A, 0x7F03006B, 0x7F0300B9, 0x7F03012E, 0x7F03012F, 0x7F030285, 0x7F030286, 0x7F030287, 0x7F030288, 0x7F030289, 
      0x7F03028A, 0x7F03028B, 0x7F03028C, 0x7F03028D, 0x7F03028E, 0x7F03028F, 0x7F030290, 0x7F030291, 0x7F030292, 0x7F030293, 
      0x7F030294, 0x7F030295, 0x7F030296, 0x7F030297, 0x7F030298, 0x7F030299, 0x7F03029A, 0x7F03029B, 0x7F03029C, 0x7F03029D, 
      0x7F03029E, 0x7F03029F, 0x7F0302A0, 0x7F0302A1, 0x7F0302A2, 0x7F0302A3, 0x7F0302A4, 0x7F0302A5, 0x7F0302A6, 0x7F0302A8, 
      0x7F0302A9, 0x7F0302AA, 0x7F0302AB, 0x7F0302AC, 0x7F0302AD, 0x7F0302AE, 0x7F0302AF, 0x7F0302B0, 0x7F0302B1, 0x7F0302B2, 
      0x7F0302B4, 0x7F0302B5, 0x7F0302B6, 0x7F0302B7, 0x7F0302B8, 0x7F0302B9, 0x7F0302BA, 0x7F0302BB, 0x7F0302BC, 0x7F0302BF, 
      0x7F0302C4, 0x7F030367, 0x7F03036B, 0x7F030373, 0x7F030377
    };
    public static int[] arrX2 = {
      0x010100AF, 0x010100C4, 0x01010126, 0x01010127, 0x01010128, 0x7F03017E, 0x7F030183, 0x7F03036C, 0x7F030464
    };
    public static int[] arrY2 = {
      0x010100B3, 0x010100F4, 0x010100F5, 0x01010181
    };
    public static int[] arrZ2 = {
      0x7F030244, 0x7F030248
    };
    public static int[] arrA2 = {
      0x010102AC, 0x010102AD
    };
    public static int[] arrB2 = {
      0x7F030057, 0x7F030058, 0x7F030059, 0x7F03005A
    };
    public static int[] arrC2b = {
      0x7F030339, 0x7F03033A, 0x7F03033B, 0x7F03033C, 0x7F03033D, 0x7F03033E
    };
    public static int[] arrD2 = {
      0x01010220, 0x0101048C, 0x7F030477, 0x7F030478, 0x7F030479, 0x7F03047A
    };
    /**
     * Holds 22 entries. Its codes 0x010101B7 to 0x010101BA at indices 1 to 4 are also the first
     * four entries of arrS3, at indices 0 to 3.
     */
    public static int[] arrK2 = {
      0x010100D4, 0x010101B7, 0x010101B8, 0x010101B9, 0x010101BA, 0x010101E5, 0x7F03005E, 0x7F03005F, 0x7F03014A, 0x7F03019F, 
      0x7F030230, 0x7F030232, 0x7F030233, 0x7F030234, 0x7F030237, 0x7F030238, 0x7F030423, 0x7F030440, 0x7F030448, 0x7F0304AD, 
      0x7F0304AE, 0x7F030555
    };
    public static int[] arrF3 = {
      0x7F0300BF, 0x7F03043D, 0x7F03047E
    };
    public static int[] arrJ3 = {
      0x0101020D, 0x7F030165, 0x7F030166, 0x7F030167, 0x7F030168, 0x7F0303B7, 0x7F03040E, 0x7F0305A7, 0x7F0305A8, 0x7F0305A9
    };
    public static int[] arrS3 = {
      0x010101B7, 0x010101B8, 0x010101B9, 0x010101BA, 0x7F030255, 0x7F030261, 0x7F030262, 0x7F030269, 0x7F03026A, 0x7F03026E
    };
    public static int[] arrD3 = {
      0x010101E5, 0x7F0300A9, 0x7F0300C1, 0x7F0300C3, 0x7F0300C4, 0x7F0300C5, 0x7F0300C6, 0x7F030423, 0x7F030440, 0x7F030448, 
      0x7F0304A4, 0x7F0304AD, 0x7F0304AE
    };
    public static int[] arrO3 = {
      0x01010107, 0x7F030095, 0x7F030097, 0x7F030099, 0x7F03009A, 0x7F03009F, 0x7F0300B8, 0x7F0300C8, 0x7F0301B3, 0x7F0301B9, 
      0x7F030585
    };
    public static int[] arrZ3 = {
      0x7F0304A5, 0x7F0304A6
    };
    public static int[] arrA4 = {
      0x7F03017F, 0x7F030181, 0x7F030182, 0x7F030184, 0x7F03027A
    };
    public static int[] arrB4 = {
      0x7F03009F, 0x7F030585
    };
    public static int[] arrE4 = {
      0x7F030440, 0x7F030448
    };
    public static int[] arrH4 = {
      0x7F030533, 0x7F030534, 0x7F030535, 0x7F030568, 0x7F030569, 0x7F03056A
    };
    public static int[] arrI4 = {
      0x010104B6, 0x0101057F, 0x7F0302C8
    };
    /**
     * Same length and last two codes as arrI4; only the first entry differs. Index 1 or 2
     * therefore reads the same code from either array, and index 0 does not.
     */
    public static int[] arrM4 = {
      0x01010034, 0x0101057F, 0x7F0302C8
    };
    public static int[] arrQ4 = {
      0x7F0300EB, 0x7F030273
    };
    public static int[] arrR4 = {
      0x7F0302DC, 0x7F0302DE, 0x7F0303B0, 0x7F0304B6, 0x7F030547
    };
    public static int[] arrS4 = {
      0x0101000E, 0x010100D0, 0x01010194, 0x010101DE, 0x010101DF, 0x010101E0
    };
    /**
     * Holds 23 entries, indices 0 to 0x16, rising strictly from 0x01010002 to 0x7F03055D.
     */
    public static int[] arrT4 = {
      0x01010002, 0x0101000E, 0x010100D0, 0x01010106, 0x01010194, 0x010101DE, 0x010101DF, 0x010101E1, 0x010101E2, 0x010101E3, 
      0x010101E4, 0x010101E5, 0x0101026F, 0x7F030011, 0x7F030025, 0x7F030027, 0x7F03003C, 0x7F030132, 0x7F030237, 0x7F030238, 
      0x7F0303BB, 0x7F030462, 0x7F03055D
    };
    public static int[] arrU4 = {
      0x010100AE, 0x0101012C, 0x0101012D, 0x0101012E, 0x0101012F, 0x01010130, 0x01010131, 0x7F030401, 0x7F0304AF
    };
    public static int[] arrV4 = {
      0x7F030378, 0x7F030379, 0x7F03037A, 0x7F03037B, 0x7F03037C, 0x7F03037D
    };
    public static int[] arrW4 = {
      0x7F030040, 0x7F030041, 0x7F030189, 0x7F0303A5, 0x7F0303A7, 0x7F0303D7, 0x7F030407, 0x7F030408, 0x7F030409, 0x7F030571
    };
    public static int[] arrX4 = {
      0x7F0303BD, 0x7F0303C0
    };
    public static int[] arrY4 = {
      0x7F030045, 0x7F030157, 0x7F03027D, 0x7F03037E, 0x7F0303A6, 0x7F030466
    };
    public static int[] arrZ4 = {
      0x7F030169, 0x7F03027E
    };
    public static int[] arrA4b = {
      0x7F0304EB, 0x7F0304EC, 0x7F0304ED
    };
    public static int[] arrB4b = {
      0x01010155, 0x01010159, 0x010101A5, 0x7F030335, 0x7F030440
    };
    public static int[] arrH4b = {
      0x7F03005E, 0x7F03019F, 0x7F030253, 0x7F030254, 0x7F030259, 0x7F03025A, 0x7F03025E, 0x7F03025F, 0x7F030260, 0x7F03026C, 
      0x7F03026D, 0x7F03026E, 0x7F030278, 0x7F03036D
    };
    public static int[] arrW4b = {
      0x7F03021B, 0x7F03025C, 0x7F03036F, 0x7F0303C8, 0x7F0303CE
    };
    /**
     * Holds 35 entries, indices 0 to 0x22, rising strictly.
     */
    public static int[] arrX4b = {
      0x010100B3, 0x010100D4, 0x010100DD, 0x0101011F, 0x7F03007D, 0x7F030181, 0x7F030182, 0x7F030194, 0x7F03019F, 0x7F03021B, 
      0x7F030254, 0x7F030256, 0x7F030258, 0x7F030259, 0x7F03025A, 0x7F03025B, 0x7F030260, 0x7F030261, 0x7F030262, 0x7F030263, 
      0x7F030264, 0x7F030265, 0x7F030266, 0x7F030267, 0x7F03026B, 0x7F03026E, 0x7F03026F, 0x7F03036D, 0x7F030440, 0x7F030448, 
      0x7F0304B0, 0x7F0304B1, 0x7F0304B2, 0x7F0304B3, 0x7F03055E
    };
    public static int[] arrY4b = {
      0x7F0300E8, 0x7F0304E9
    };
    public static int[] arrZ4b = {
      0x7F03004C, 0x7F030186, 0x7F030187, 0x7F030188, 0x7F0302C7, 0x7F030363, 0x7F03036A, 0x7F0303AB, 0x7F0303B5, 0x7F0303C2, 
      0x7F030424, 0x7F030493, 0x7F030494, 0x7F030495, 0x7F030496, 0x7F030497, 0x7F03055F, 0x7F030560, 0x7F030561
    };
    public static int[] arrLowerA5 = {
      0x01010176, 0x010102C9, 0x7F0303C5
    };
    public static int[] arrLowerB5 = {
      0x7F0304A1
    };
    public static int[] arrLowerC5 = {
      0x010100DC, 0x0101031F, 0x7F0302A7, 0x7F0303A6, 0x7F030592
    };
    public static int[] arrLowerD5 = {
      0x7F030355
    };
    public static int[] arrLowerF5 = {
      0x7F030375, 0x7F03058A
    };
    public static int[] arrLowerG5 = {
      0x7F0303C7, 0x7F0303CD
    };
    public static int[] arrLowerH5 = {
      0x010100C4, 0x010100EB, 0x010100F1, 0x7F0301D8, 0x7F0301D9, 0x7F0301DA, 0x7F0301DB, 0x7F0301DC, 0x7F03027F, 0x7F030421, 
      0x7F03048A, 0x7F030499
    };
    public static int[] arrLowerI5 = {
      0x7F03024D
    };
    public static int[] arrLowerJ5 = {
      0x7F030073
    };
    public static int[] arrLowerL5 = {
      0x010100DA, 0x0101011F, 0x01010220, 0x01010264, 0x7F0300ED, 0x7F03012A, 0x7F03016B, 0x7F030217, 0x7F030239, 0x7F03027C, 
      0x7F03040A, 0x7F03040B, 0x7F030432, 0x7F030433, 0x7F0304B4, 0x7F0304BF, 0x7F030593
    };
    public static int[] arrLowerM5 = {
      0x7F030145, 0x7F030146, 0x7F030147, 0x7F030148, 0x7F030149, 0x7F03014B, 0x7F03014C, 0x7F03014D, 0x7F03014E, 0x7F03014F
    };
    public static int[] arrLowerX5 = {
      0x7F030139, 0x7F03013A, 0x7F03013B, 0x7F03013C, 0x7F03013D, 0x7F03013E, 0x7F03013F, 0x7F030440, 0x7F030448, 0x7F0304AD, 
      0x7F0304AE
    };
    /**
     * Holds 22 entries, indices 0 to 0x15, rising strictly.
     */
    public static int[] arrLowerY5 = {
      0x0101000E, 0x01010024, 0x01010146, 0x010102DE, 0x010102DF, 0x7F030219, 0x7F03021A, 0x7F030276, 0x7F030277, 0x7F030531, 
      0x7F030532, 0x7F030536, 0x7F030537, 0x7F030538, 0x7F03053C, 0x7F03053D, 0x7F03053E, 0x7F030542, 0x7F030564, 0x7F030565, 
      0x7F030566, 0x7F03056B
    };
    public static int[] arrLowerZ5 = {
      0x7F030486, 0x7F030487, 0x7F030488
    };
    public static int[] arrA5 = {
      0x0101011F, 0x7F030026, 0x7F030042, 0x7F03005B, 0x7F03005E, 0x7F03005F, 0x7F03019F, 0x7F030364, 0x7F030440, 0x7F030448
    };
    public static int[] arrL5 = {
      0x010100B2, 0x01010176, 0x0101017B, 0x01010262, 0x7F0303F1
    };
    public static int[] arrM5 = {
      0x010100D0, 0x7F030130
    };
    public static int[] arrN5 = {
      0x0101011C, 0x01010194, 0x01010195, 0x01010196, 0x0101030C, 0x0101030D
    };
    public static int[] arrO5 = {
      0x01010199
    };
    public static int[] arrP5 = {
      0x7F03016C
    };
    public static int[] arrQ5 = {
      0x01010124, 0x01010125, 0x01010142, 0x7F030468, 0x7F030492, 0x7F0304C5, 0x7F0304C6, 0x7F0304CA, 0x7F030539, 0x7F03053A, 
      0x7F03053B, 0x7F030563, 0x7F03056D, 0x7F03056E
    };
    public static int[] arrR5 = {
      0x7F030585
    };
    public static int[] arrS5 = {
      0x01010002, 0x010100F2, 0x0101014F
    };
    /**
     * Holds 26 entries. Positions 0 to 21 hold codes exactly that many steps above 0x7F0304CD, but
     * index 22 holds 0x7F0304E4, not 0x7F0304E3. An index therefore cannot be worked out from a
     * code's distance to the first entry.
     */
    public static int[] arrT5 = {
      0x7F0304CD, 0x7F0304CE, 0x7F0304CF, 0x7F0304D0, 0x7F0304D1, 0x7F0304D2, 0x7F0304D3, 0x7F0304D4, 0x7F0304D5, 0x7F0304D6, 
      0x7F0304D7, 0x7F0304D8, 0x7F0304D9, 0x7F0304DA, 0x7F0304DB, 0x7F0304DC, 0x7F0304DD, 0x7F0304DE, 0x7F0304DF, 0x7F0304E0, 
      0x7F0304E1, 0x7F0304E2, 0x7F0304E4, 0x7F0304E6, 0x7F0304E7, 0x7F0304E8
    };
    public static int[] arrU5 = {
      0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009A, 0x0101009B, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 
      0x010103AC, 0x01010585, 0x7F030204, 0x7F03020D, 0x7F0304EE, 0x7F030525
    };
    public static int[] arrLowerI6 = {
      0x7F030520
    };
    /**
     * Holds 67 entries, so indices 0 to 0x42 (66) are valid, which is exactly the reach of the
     * highest index field. Its values rise strictly from 0x0101000E to 0x7F0304BE.
     */
    public static int[] arrLowerK6 = {
      0x0101000E, 0x0101009A, 0x0101011F, 0x0101013F, 0x01010150, 0x01010157, 0x0101015A, 0x7F030082, 0x7F030083, 0x7F030084, 
      0x7F030085, 0x7F030086, 0x7F030087, 0x7F030088, 0x7F030089, 0x7F03008A, 0x7F03008B, 0x7F03008C, 0x7F030150, 0x7F030151, 
      0x7F030152, 0x7F030153, 0x7F030154, 0x7F030155, 0x7F0301A7, 0x7F0301A8, 0x7F0301A9, 0x7F0301AA, 0x7F0301AB, 0x7F0301AC, 
      0x7F0301B4, 0x7F0301B5, 0x7F0301B6, 0x7F0301B7, 0x7F0301B8, 0x7F0301BA, 0x7F0301BB, 0x7F0301BF, 0x7F03021D, 0x7F03021E, 
      0x7F03021F, 0x7F030220, 0x7F030227, 0x7F030228, 0x7F030229, 0x7F03022A, 0x7F0303D2, 0x7F0303D3, 0x7F0303D4, 0x7F0303D5, 
      0x7F0303D6, 0x7F0303E2, 0x7F0303E3, 0x7F0303E4, 0x7F0303FE, 0x7F0303FF, 0x7F030400, 0x7F030440, 0x7F030448, 0x7F03049C, 
      0x7F03049D, 0x7F03049E, 0x7F03049F, 0x7F0304A0, 0x7F0304BC, 0x7F0304BD, 0x7F0304BE
    };
    public static int[] arrLowerY7 = {
      0x01010034, 0x7F0301AD, 0x7F0301AE
    };
    /**
     * Holds 30 entries, indices 0 to 0x1D, rising strictly.
     */
    public static int[] arrC7 = {
      0x010100AF, 0x01010140, 0x7F030096, 0x7F0300F5, 0x7F0300F6, 0x7F030133, 0x7F030134, 0x7F030135, 0x7F030136, 0x7F030137, 
      0x7F030138, 0x7F0302DB, 0x7F0302DD, 0x7F030365, 0x7F03036D, 0x7F0303AE, 0x7F0303AF, 0x7F0303F1, 0x7F0304B5, 0x7F0304B7, 
      0x7F0304B8, 0x7F030546, 0x7F03054A, 0x7F03054B, 0x7F03054C, 0x7F03054D, 0x7F03054E, 0x7F03054F, 0x7F030551, 0x7F030552
    };
    public static int[] arrD7 = {
      0x01010034, 0x01010098, 0x010100D5, 0x010100F6, 0x0101013F, 0x01010140, 0x0101014F, 0x7F03005E
    };
    /**
     * Holds 12 entries, all of which also appear in arrR2 at different positions.
     */
    public static int[] arrE7 = {
      0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103FA, 
      0x01010440, 0x7F03056F
    };
    public static int[] arrF7 = {
      0x010100D0, 0x7F030053, 0x7F03012C, 0x7F03012D, 0x7F030199, 0x7F03027E, 0x7F0303A3, 0x7F0303D7, 0x7F03049A, 0x7F030570, 
      0x7F030572
    };
    public static int[] arrG7 = {
      0x7F030130, 0x7F030417, 0x7F030418, 0x7F030419, 0x7F03041A
    };
    public static int[] arrH7 = {
      0x01010000, 0x010100DA, 0x7F0303C9, 0x7F0303CC, 0x7F03052F
    };
    public static int[] arrI7 = {
      0x010100D4, 0x7F03005E, 0x7F03005F
    };
    public static int[] arrJ7 = {
      0x010100C4
    };
    /**
     * The last array, with three entries, so indices 0 to 2 are valid.
     */
    public static int[] arrK7 = {
      0x010100D0, 0x010100F2, 0x010100F3
    };

}
