/*
 * Plain mutable pair of an int number and a String title, with getters and setters.
 */
package unnamed;

public class ValueHolder {
	int number;
	String title;
	
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
