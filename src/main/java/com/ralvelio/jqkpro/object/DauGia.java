package com.ralvelio.jqkpro.object;

/**
 * An auction lot of the exchange dialog: the item, the highest bid so far and who made it.
 */
public class DauGia {
	public int id;
	public String name;
	public long giaHienTai;
	public String nguoiDat;

	/**
	 * Fields are stored as given. Nothing here checks the bid or the names.
	 */
	public DauGia(int id, String name, long giaHienTai, String nguoiDat) {
		this.id = id;
		this.name = name;
		this.giaHienTai = giaHienTai;
		this.nguoiDat = nguoiDat;
	}
}
