/*
 * Holds a mutable pair of ints that compares by value, so it can serve as a hash key. Equal pairs
 * give equal hashes, for example (1,2) gives 31*1+2 = 33.
 */
package com.baidu.abtest;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }


    public int getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        }

        IntPair other = (IntPair) o;
        return (this.first == other.first && this.second == other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first + second;
    }
}
