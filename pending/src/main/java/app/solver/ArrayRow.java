/*
 * Stores one row's terms as a linked list threaded through three parallel arrays. Slot k holds a
 * variable id, its coefficient and the slot of the next entry; head is the first slot and -1 ends
 * the list. Inserts link a new entry after the last entry with a smaller id, which keeps ids in
 * ascending order, and every walk is also capped at size steps. A new entry goes after tail, into
 * a slot freed by remove, or into arrays of twice the length. Each insert or unlink updates the
 * variable's usageCount and its registration with the owning SolverRow.
 */
package app.solver;

import java.util.Arrays;

import app.text.AppCommonUtils;

import net.Zenrorex.activity.hall.ApiClient;

// Sparse list of variable coefficients, kept as index-linked arrays ordered by variable id
public final class ArrayRow {
    /**
     * Owning row, passed to Variable.addToRow and removeFromRow so that each variable tracks the
     * rows using it.
     */
    public final SolverRow row;
    /**
     * Current array length, doubled for all three arrays at once when no free slot is left.
     */
    public int capacity = 8;
    /**
     * Its variables array, indexed by variable id, turns stored ids back into Variable objects for
     * clear, variableAt and toString.
     */
    public final ApiClient cache;
    public int size = 0;
    /**
     * When false, tail is the last appended slot and the next insert goes to tail + 1. When true,
     * tail names a candidate slot that is reused only if its id is -1; otherwise the insert scans
     * for a free slot or grows the arrays.
     */
    public boolean useTail = false;
    /**
     * Parallel arrays indexed by slot, not by list position; remove writes -1 here so that the
     * free-slot scan can find the slot again.
     */
    public int[] variableIds = new int[8];
    public int[] nextLinks = new int[8];
    public float[] coefficients = new float[8];
    /**
     * Slot of the first entry, or -1 when the list is empty.
     */
    public int head = -1;
    public int tail = -1;

    public ArrayRow(SolverRow row, ApiClient cache) {
        this.row = row;
        this.cache = cache;
    }

    // Adds value to the variable's coefficient; an entry that reaches zero is unlinked
    public final void add(Variable variable, float value, boolean removeFromDefinition) {
        // Values within 0.001 of zero are ignored, so adding 0.0005 changes nothing and registers
        // nothing.
        if (!(value > -0.001F) || !(value < 0.001F)) {
            int current = this.head;
            SolverRow owner = row;
            if (current != -1) {
                int counter = 0;
                int previous = -1;
                // The walk continues past larger ids, so previous ends as the last entry with a
                // smaller id, which is where a new entry gets linked.
                for (; current != -1 && counter < size; current = this.nextLinks[current], counter++) {
                    int id = this.variableIds[current];
                    int variableId = variable.id;
                    if (id == variableId) {
                        float[] values = this.coefficients;
                        float sum = values[current] + value;
                        // Sums within the tolerance snap to zero. For example, 0.5 plus -0.4995
                        // gives 0.0005, which becomes 0, and the entry is then unlinked.
                        if (sum > -0.001F && sum < 0.001F) {
                            sum = 0.0F;
                        }
                        values[current] = sum;
                        if (sum == 0.0F) {
                            // Unlinking moves head forward or points the previous entry past this
                            // one.
                            if (current == this.head) {
                                this.head = this.nextLinks[current];
                            } else {
                                int[] links = this.nextLinks;
                                links[previous] = links[current];
                            }
                            if (removeFromDefinition) {
                                variable.removeFromRow(owner);
                            }
                            if (useTail) {
                                this.tail = current;
                            }
                            variable.usageCount--;
                            size--;
                            return;
                        }
                        return;
                    }
                    if (id < variableId) {
                        previous = current;
                    }
                }
                // Slot choice: tail + 1 when appending, or tail itself in reuse mode if its id is
                // -1. A value of ids.length means no slot has been found yet.
                int slot = this.tail;
                int next = slot + 1;
                if (useTail) {
                    int[] ids = this.variableIds;
                    if (ids[slot] != -1) {
                        slot = ids.length;
                    }
                } else {
                    slot = next;
                }
                int[] ids = this.variableIds;
                // Past the end with fewer entries than slots: take the first slot marked -1. If
                // none is marked, the arrays grow below.
                if (slot >= ids.length && size < ids.length) {
                    int k = 0;
                    while (true) {
                        int[] allIds = this.variableIds;
                        if (k >= allIds.length) {
                            break;
                        }
                        if (allIds[k] == -1) {
                            slot = k;
                            break;
                        }
                        k++;
                    }
                }
                int[] currentIds = this.variableIds;
                // Growth doubles capacity, copies the arrays and appends at the old length. For
                // example, 8 used slots give slot 8, capacity 16 and tail 7, which the increment
                // below moves to 8.
                if (slot >= currentIds.length) {
                    slot = currentIds.length;
                    int newCapacity = capacity *= 2;
                    useTail = false;
                    this.tail = slot - 1;
                    this.coefficients = Arrays.copyOf(this.coefficients, newCapacity);
                    this.variableIds = Arrays.copyOf(this.variableIds, capacity);
                    this.nextLinks = Arrays.copyOf(this.nextLinks, capacity);
                }
                this.variableIds[slot] = variable.id;
                this.coefficients[slot] = value;
                // Link after previous, or at the head when no entry has a smaller id.
                if (previous != -1) {
                    int[] links = this.nextLinks;
                    links[slot] = links[previous];
                    links[previous] = slot;
                } else {
                    this.nextLinks[slot] = this.head;
                    this.head = slot;
                }
                // Counts the new use and registers the owning row with the variable.
                variable.usageCount++;
                variable.addToRow(owner);
                size++;
                // Appending advances tail. If tail runs past the array, the row switches to reuse
                // mode with tail on the last slot.
                if (!useTail) {
                    this.tail++;
                }
                int last = this.tail;
                int[] grownIds = this.variableIds;
                if (last >= grownIds.length) {
                    useTail = true;
                    this.tail = grownIds.length - 1;
                }
                return;
            }
            // An empty list puts the entry in slot 0 and makes it the head.
            this.head = 0;
            this.coefficients[0] = value;
            this.variableIds[0] = variable.id;
            this.nextLinks[0] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!useTail) {
                int last = ++this.tail;
                int[] ids = this.variableIds;
                if (last >= ids.length) {
                    useTail = true;
                    this.tail = ids.length - 1;
                    return;
                }
            }
        }
    }

    /**
     * Unregisters the row from each listed variable, then resets the list to empty. The arrays and
     * capacity are kept, so the next insert starts again at slot 0.
     */
    public final void clear() {
        int current = this.head;
        int counter = 0;
        for (; current != -1 && counter < size; current = nextLinks[current], counter++) {
            // Ids are looked up in cache.variables, and a null entry is skipped.
            Variable variable = ((Variable[]) cache.variables)[variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
        }
        this.head = -1;
        this.tail = -1;
        useTail = false;
        size = 0;
    }

    /**
     * Linear walk in list order. A variable not in the row reads as 0.
     */
    public final float get(Variable variable) {
        int current = this.head;
        int counter = 0;
        for (; current != -1 && counter < size; current = nextLinks[current], counter++) {
            if (variableIds[current] == variable.id) {
                return coefficients[current];
            }
        }
        return 0.0F;
    }

    public final int count() {
        return size;
    }

    /**
     * The index counts positions in list order (ascending id), not slots, and an out-of-range
     * index gives null. Each call walks from head, so looping over every index costs quadratic
     * time.
     */
    public final Variable variableAt(int index) {
        int current = this.head;
        int counter = 0;
        for (; current != -1 && counter < size; current = nextLinks[current], counter++) {
            if (counter == index) {
                return ((Variable[]) cache.variables)[variableIds[current]];
            }
        }
        return null;
    }

    /**
     * Same positional walk as variableAt; an out-of-range index gives 0.
     */
    public final float valueAt(int index) {
        int current = this.head;
        int counter = 0;
        for (; current != -1 && counter < size; current = nextLinks[current], counter++) {
            if (counter == index) {
                return coefficients[current];
            }
        }
        return 0.0F;
    }

    // Sets the variable's coefficient; zero removes the entry
    public final void put(Variable variable, float value) {
        // Only an exact zero deletes the entry and unregisters the row; unlike add, put applies no
        // 0.001 tolerance.
        if (value == 0.0F) {
            remove(variable, true);
            return;
        }
        int current = this.head;
        SolverRow owner = row;
        // An empty list starts again at slot 0 and makes it the head.
        if (current == -1) {
            this.head = 0;
            coefficients[0] = value;
            this.variableIds[0] = variable.id;
            this.nextLinks[0] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!useTail) {
                int last = ++this.tail;
                int[] ids = this.variableIds;
                if (last >= ids.length) {
                    useTail = true;
                    this.tail = ids.length - 1;
                    return;
                }
            }
        } else {
            int counter = 0;
            int previous = -1;
            for (; current != -1 && counter < size; current = this.nextLinks[current], counter++) {
                int id = this.variableIds[current];
                int variableId = variable.id;
                // An existing entry is overwritten in place; usageCount and the row registration
                // stay unchanged.
                if (id == variableId) {
                    coefficients[current] = value;
                    return;
                }
                if (id < variableId) {
                    previous = current;
                }
            }
            // Slot choice, growth and linking follow the same steps as in add.
            int slot = this.tail;
            int next = slot + 1;
            if (useTail) {
                int[] ids = this.variableIds;
                if (ids[slot] != -1) {
                    slot = ids.length;
                }
            } else {
                slot = next;
            }
            int[] ids = this.variableIds;
            if (slot >= ids.length && size < ids.length) {
                int k = 0;
                while (true) {
                    int[] allIds = this.variableIds;
                    if (k >= allIds.length) {
                        break;
                    }
                    if (allIds[k] == -1) {
                        slot = k;
                        break;
                    }
                    k++;
                }
            }
            int[] currentIds = this.variableIds;
            if (slot >= currentIds.length) {
                slot = currentIds.length;
                int newCapacity = capacity *= 2;
                useTail = false;
                this.tail = slot - 1;
                coefficients = Arrays.copyOf(coefficients, newCapacity);
                this.variableIds = Arrays.copyOf(this.variableIds, capacity);
                this.nextLinks = Arrays.copyOf(this.nextLinks, capacity);
            }
            this.variableIds[slot] = variable.id;
            coefficients[slot] = value;
            if (previous != -1) {
                int[] links = this.nextLinks;
                links[slot] = links[previous];
                links[previous] = slot;
            } else {
                this.nextLinks[slot] = this.head;
                this.head = slot;
            }
            variable.usageCount++;
            variable.addToRow(owner);
            int newSize = ++size;
            if (!useTail) {
                this.tail++;
            }
            int[] grownIds = this.variableIds;
            // Once size reaches the array length, the row enters reuse mode with tail on a used
            // slot, so the next insert grows the arrays. For example, the eighth put into 8 slots
            // leaves tail at 7, and the ninth put grows the arrays to 16.
            if (newSize >= grownIds.length) {
                useTail = true;
            }
            if (this.tail >= grownIds.length) {
                useTail = true;
                this.tail = grownIds.length - 1;
            }
        }
    }

    /**
     * Unlinks the variable's entry and returns its coefficient, or 0 when the variable is absent.
     * When removeFromDefinition is true, the owning row is also unregistered from the variable.
     */
    public final float remove(Variable variable, boolean removeFromDefinition) {
        int current = this.head;
        if (current != -1) {
            int counter = 0;
            int previous = -1;
            int next;
            for (; current != -1 && counter < size; current = next) {
                if (variableIds[current] == variable.id) {
                    if (current == this.head) {
                        this.head = this.nextLinks[current];
                    } else {
                        int[] links = this.nextLinks;
                        links[previous] = links[current];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(row);
                    }
                    variable.usageCount--;
                    size--;
                    // Marks the slot free with id -1 so the scan can reuse it. In reuse mode the
                    // slot also becomes tail, the first candidate for the next insert.
                    variableIds[current] = -1;
                    if (useTail) {
                        this.tail = current;
                    }
                    // The coefficient is still in the array after unlinking, so it can be returned
                    // here.
                    return coefficients[current];
                }
                next = this.nextLinks[current];
                counter++;
                previous = current;
            }
        }
        return 0.0F;
    }

    @Override
    public final String toString() {
        // Builds " -> coefficient : variable" for each entry in list order, resolving variables
        // through cache.variables.
        int current = this.head;
        String text = "";
        int counter = 0;
        for (; current != -1 && counter < size; current = nextLinks[current], counter++) {
            text = StringBuilders.start(StringBuilders.start(AppCommonUtils.concat(text, " -> ")).append(coefficients[current]).append(" : ").toString()).append(((Variable[]) cache.variables)[variableIds[current]])
                    .toString();
        }
        return text;
    }
}
